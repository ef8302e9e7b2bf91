/*
 * Turns an XML metadata file into Java sources in three passes over one shared MetadataContainer.
 * First, every child element of the root becomes an EntityDef, registered by schema type. Second,
 * superclasses are resolved and each entity's child elements go to every capability listener,
 * which may add entities, supertypes, fields and methods. Third, every declared entity in the
 * container, including ones listeners added, gets an interface and an Impl class, and the
 * listeners fill in PluginTypeRegistry and PluginTypeRegistryImpl. Registering all entities before
 * the second pass lets a superclass name an entity that appears later in the file.
 */
package oracle.communications.tools.entityc;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.communications.platform.persistence.Persistent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Entity compiler start: reads the metadata XML, hands each entity's elements to the capability
 * listeners, and writes the interface and implementation class of each declared entity and the
 * plugin type registry as Java sources.
 */
public class EntityCompiler {
	private static final String JAVA_INTERFACE_PREFIX = "oracle.communications.inventory.api.entity.";
	private static final String REGISTRY_PACKAGE = "oracle.communications.inventory.api.";

	/**
	 * @param args the metadata XML file and the folder the Java sources are written to
	 */
	public static void main(String[] args) {
		// Exactly two arguments are accepted; any other count prints the usage and exits with
		// status 1.
		if (args.length != 2) {
			System.err.println("Usage: java -jar entityc.jar <metadata.xml> <output folder>");
			System.exit(1);
		}
		try {
			compile(new File(args[0]), new File(args[1]));
		} catch (SemanticError e) {
			System.err.println("Semantic error at " + e.getMessage());
			System.exit(1);
		} catch (IOException | SAXException | ParserConfigurationException e) {
			System.err.println("Cannot compile " + args[0] + ": " + e.getMessage());
			System.exit(1);
		}
	}

	/**
	 * Compiles the metadata file into Java sources under the output folder.
	 * 
	 * @param metadataFile the metadata XML, a package element holding entity elements
	 * @param outputFolder the folder of the Java sources
	 */
	public static void compile(File metadataFile, File outputFolder)
			throws SemanticError, IOException, SAXException, ParserConfigurationException {
		// The root's tag is not checked, and each of its child elements is read as an entity
		// whatever its own tag is.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(metadataFile).getDocumentElement();
		MetadataContainer metadata = new MetadataContainer();
		// the entities read from the file, apart from those the listeners add to the metadata
		Map<EntityDef, Element> read = new LinkedHashMap<EntityDef, Element>();
		for (Element element : childElements(root)) {
			String name = element.getAttribute("name");
			// getAttribute returns "" for an absent attribute, so a missing name and an empty name
			// are both rejected.
			if (name.length() == 0) {
				throw new SemanticError("/package/entity/name");
			}
			EntityDef def = new EntityDef();
			def.setName(name);
			// The defaults derive from the name, e.g. name Port gives schema type "ocim:Port" and
			// interface oracle.communications.inventory.api.entity.Port.
			def.setSchemaType(element.hasAttribute("schemaType") ? element.getAttribute("schemaType") : "ocim:" + name);
			def.setJavaInterface(JAVA_INTERFACE_PREFIX + name);
			def.setVersion(element.hasAttribute("version") ? element.getAttribute("version") : null);
			// Only the exact value "true" makes an entity searchable, while declared holds unless
			// the value is exactly "false", so an absent attribute means declared.
			def.setSearchable("true".equals(element.getAttribute("searchable")));
			def.setDeclared(!"false".equals(element.getAttribute("declared")));
			def.setMetadata(metadata);
			// A second entity with the same schema type replaces the first in the container, but
			// both stay in read and are both parsed.
			metadata.getEntities().put(def.getSchemaType(), def);
			read.put(def, element);
		}

		// The listeners get the shared metadata before any parsing, since they look up and add
		// entities there.
		CapabilityBaseListener[] listeners = { new CapacityCapabilityListener() };
		for (CapabilityBaseListener listener : listeners) {
			listener.setMetadata(metadata);
		}
		// This iterates read, not the container, so only entities from the file are resolved and
		// parsed; entities a listener adds to the container meanwhile are neither parsed here nor
		// disturb this iteration.
		for (Map.Entry<EntityDef, Element> entry : read.entrySet()) {
			EntityDef def = entry.getKey();
			String superclass = entry.getValue().getAttribute("superclass");
			// The superclass is looked up by schema type, e.g. "ocim:Equipment", not by name; an
			// empty attribute is never an error, only a non-empty one with no matching entity.
			def.setSuperclass(metadata.getEntities().get(superclass));
			if (superclass.length() > 0 && def.getSuperclass() == null) {
				System.err.println("ERROR: Entity " + superclass + " expected but did not exist.");
				throw new SemanticError("/package/entity/superclass");
			}
			// Each listener receives every child element in document order, so which elements it
			// acts on is up to the listener.
			for (Element capability : childElements(entry.getValue())) {
				for (CapabilityBaseListener listener : listeners) {
					listener.parseCapability(def, capability);
				}
			}
		}

		// Iterating the container, in insertion order, also writes the entities the listeners
		// generated; undeclared entities are only looked up, never written.
		for (EntityDef def : metadata.getEntities().values()) {
			if (def.isDeclared()) {
				writeInterface(def, outputFolder);
				writeClass(def, outputFolder);
			}
		}
		// The registry is written once, after all entities, so listeners have seen every
		// capability.
		writeRegistry(listeners, metadata, outputFolder);
	}

	private static void writeInterface(EntityDef def, File outputFolder) throws IOException, SemanticError {
		PrintWriter writer = source(outputFolder, def.getJavaInterface(), def.getImports());
		// Supertypes are the superclass's interface first, then the superinterfaces in order; with
		// neither, the interface extends Persistent.
		List<String> supertypes = new ArrayList<String>(def.getSuperinterfaces());
		if (def.getSuperclass() != null) {
			supertypes.add(0, def.getSuperclass().getJavaInterface());
		}
		if (supertypes.isEmpty()) {
			supertypes.add(Persistent.class.getName());
		}
		writer.println("public interface " + simpleName(def.getJavaInterface()) + " extends " + String.join(", ", supertypes) + " {");
		// Hidden attributes are left out here, and each remaining field gets a getter and setter,
		// e.g. "capacityUnitAmount" gives getCapacityUnitAmount and setCapacityUnitAmount.
		for (String[] field : fields(def, false)) {
			writer.println("    " + field[0] + " " + accessor("get", field[1]) + "();");
			writer.println("    void " + accessor("set", field[1]) + "(" + field[0] + " " + field[1] + ");");
		}
		for (MethodDef method : def.getMethods()) {
			// A method with skipInterface set is written only into the Impl class.
			if (!method.isSkipInterface()) {
				writeJavadoc(writer, method);
				writer.println("    " + method.getSignature() + ";");
			}
		}
		writer.println("}");
		writer.close();
	}

	private static void writeClass(EntityDef def, File outputFolder) throws IOException, SemanticError {
		// The class sits in the interface's package with "Impl" appended, and a superclass makes
		// it extend that entity's Impl, mirroring the interface hierarchy.
		String className = def.getJavaInterface() + "Impl";
		PrintWriter writer = source(outputFolder, className, def.getImports());
		writer.print("public class " + simpleName(className));
		if (def.getSuperclass() != null) {
			writer.print(" extends " + def.getSuperclass().getJavaInterface() + "Impl");
		}
		writer.println(" implements " + simpleName(def.getJavaInterface()) + " {");
		// Hidden fields are included here, so they get private fields and public accessors in the
		// class though not in the interface.
		List<String[]> fields = fields(def, true);
		for (String[] field : fields) {
			// field[2] is a ready Java expression, e.g. "new java.util.HashSet<…Port>()" for a
			// collection relationship.
			writer.println("    private " + field[0] + " " + field[1] + (field[2] == null ? "" : " = " + field[2]) + ";");
		}
		for (String[] field : fields) {
			writer.println();
			writer.println("    public " + field[0] + " " + accessor("get", field[1]) + "() {");
			writer.println("        return " + field[1] + ";");
			writer.println("    }");
			writer.println();
			writer.println("    public void " + accessor("set", field[1]) + "(" + field[0] + " " + field[1] + ") {");
			writer.println("        this." + field[1] + " = " + field[1] + ";");
			writer.println("    }");
		}
		for (MethodDef method : def.getMethods()) {
			writeJavadoc(writer, method);
			writer.println("    public " + method.getSignature() + " {");
			// The body is copied verbatim on one line after the public signature.
			writer.println("       " + method.getBody());
			writer.println("    }");
		}
		writer.println("}");
		writer.close();
	}

	private static void writeRegistry(CapabilityBaseListener[] listeners, MetadataContainer metadata, File outputFolder)
			throws IOException {
		// The interface gets no imports and only what the listeners' getter-interface hook writes;
		// the base hooks write nothing.
		PrintWriter writer = source(outputFolder, REGISTRY_PACKAGE + "PluginTypeRegistry", new ArrayList<String>());
		writer.println("public interface PluginTypeRegistry {");
		for (CapabilityBaseListener listener : listeners) {
			listener.pluginTypeRegistryAttributeGetterMethodInterface(writer);
		}
		writer.println("}");
		writer.close();

		// The Impl imports java.util.Map, then each listener's imports; the hooks run in this
		// order to build fields, a constructor that initialises them, init methods, then getters.
		writer = source(outputFolder, REGISTRY_PACKAGE + "PluginTypeRegistryImpl", Arrays.asList("java.util.Map"));
		for (CapabilityBaseListener listener : listeners) {
			listener.pluginTypeRegistryImport(writer);
		}
		writer.println();
		writer.println("public class PluginTypeRegistryImpl implements PluginTypeRegistry {");
		for (CapabilityBaseListener listener : listeners) {
			listener.pluginTypeRegistryAttribute(writer);
		}
		writer.println();
		writer.println("    public PluginTypeRegistryImpl() {");
		for (CapabilityBaseListener listener : listeners) {
			listener.pluginTypeRegistryAttributeInit(writer);
		}
		writer.println("    }");
		writer.println();
		for (CapabilityBaseListener listener : listeners) {
			listener.pluginTypeRegistryAttributeInitMethod(writer, metadata);
		}
		writer.println();
		for (CapabilityBaseListener listener : listeners) {
			listener.pluginTypeRegistryAttributeGetterMethod(writer);
		}
		writer.println("}");
		writer.close();
	}

	/**
	 * The fields of an entity's class, each as Java type, name and initial value (or null):
	 * the attributes, without the hidden ones unless asked, then the relationships, typed by
	 * their target's Java interface.
	 */
	private static List<String[]> fields(EntityDef def, boolean withHidden) throws SemanticError {
		List<String[]> fields = new ArrayList<String[]>();
		for (AttributeDef attribute : def.getAttributes()) {
			if (withHidden || !attribute.isHidden()) {
				fields.add(new String[] { attribute.getJavaType(), attribute.getName(), attribute.getDefaultValue() });
			}
		}
		for (RelationshipDef relationship : def.getRelationships()) {
			String target = relationship.getJavaInterface();
			// A relationship without a Java interface takes its target's from the container, which
			// is why an entity the API already holds must still be declared, with
			// declared="false".
			if (target == null) {
				EntityDef targetDef = def.getMetadata().getEntities().get(relationship.getSchemaType());
				if (targetDef == null) {
					System.err.println("ERROR: Entity " + relationship.getSchemaType() + " expected but did not exist.");
					System.err.println("       Declare it, with declared=\"false\" if the API holds it.");
					throw new SemanticError("/package/entity");
				}
				target = targetDef.getJavaInterface();
			}
			// A single reference has no initial value; a collection is typed as
			// java.util.Set<target> but starts as an instance of its collection class.
			if (relationship.getCollectionType() == null) {
				fields.add(new String[] { target, relationship.getName(), null });
			} else {
				fields.add(new String[] { "java.util.Set<" + target + ">", relationship.getName(),
						"new " + relationship.getCollectionType() + "<" + target + ">()" });
			}
		}
		return fields;
	}

	/**
	 * Opens the source of a type under the output folder, with its package line and imports
	 * written.
	 */
	private static PrintWriter source(File outputFolder, String typeName, List<String> imports) throws IOException {
		// typeName must contain a dot: it is split at the last one, e.g.
		// "oracle.communications.inventory.api.PluginTypeRegistry" gives package
		// "oracle.communications.inventory.api".
		int dot = typeName.lastIndexOf('.');
		File file = new File(outputFolder, typeName.replace('.', File.separatorChar) + ".java");
		// Missing folders are created; if the file still cannot be opened, the PrintWriter
		// constructor throws an IOException.
		file.getParentFile().mkdirs();
		PrintWriter writer = new PrintWriter(file, "UTF-8");
		writer.println("package " + typeName.substring(0, dot) + ";");
		writer.println();
		for (String type : imports) {
			writer.println("import " + type + ";");
		}
		writer.println();
		return writer;
	}

	private static void writeJavadoc(PrintWriter writer, MethodDef method) {
		writer.println();
		// A null javadoc still writes the blank line, which separates the methods.
		if (method.getJavadoc() != null) {
			writer.println("    /** " + method.getJavadoc() + " */");
		}
	}

	private static String simpleName(String typeName) {
		return typeName.substring(typeName.lastIndexOf('.') + 1);
	}

	/**
	 * The name must be non-empty: its first character is upper-cased, e.g. "capacityUnit" gives
	 * "getCapacityUnit".
	 */
	private static String accessor(String verb, String name) {
		return verb + Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	private static List<Element> childElements(Element parent) {
		List<Element> children = new ArrayList<Element>();
		// Text, comment and other non-element nodes between entities are skipped.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				children.add((Element) node);
			}
		}
		return children;
	}
}
