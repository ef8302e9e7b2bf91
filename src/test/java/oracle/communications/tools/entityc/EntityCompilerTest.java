/*
 * Checks an entity compiler from end to end. The first test compiles an XML metadata file to Java
 * sources, compiles those with the system javac, loads the classes and inspects the generated
 * registry by reflection. The second feeds small faulty packages and expects a SemanticError. All
 * output goes to a JUnit temporary folder, which is removed after each test.
 */
package oracle.communications.tools.entityc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import oracle.communications.inventory.api.CapacityData;
import oracle.communications.inventory.api.entity.common.capacity.CapacityRequired;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EntityCompilerTest {
	private static final String API = "oracle.communications.inventory.api.";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void exampleCompilesToCapacityRegistry() throws Exception {
		File sources = folder.newFolder("sources");
		File classes = folder.newFolder("classes");
		EntityCompiler.compile(new File("examples/capacity.xml"), sources);

		List<File> written = new ArrayList<File>();
		// Files.walk recurses, so sources written into package subdirectories are found; the try
		// closes the stream and the directory handles it holds.
		try (Stream<Path> paths = Files.walk(sources.toPath())) {
			paths.filter(path -> path.toString().endsWith(".java")).forEach(path -> written.add(path.toFile()));
		}
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		StandardJavaFileManager files = javac.getStandardFileManager(null, null, null);
		// call() returns true only if compilation succeeded; the test classpath lets the generated
		// code resolve the api types it uses.
		assertTrue(javac.getTask(null, files, null,
				Arrays.asList("-classpath", System.getProperty("java.class.path"), "-d", classes.getPath()), null,
				files.getJavaFileObjectsFromFiles(written)).call());

		// The parent is the test's own loader, so CapacityData and CapacityRequired resolve to the
		// same classes the casts below use; under a separate loader those casts would throw
		// ClassCastException.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader())) {
			Object registry = loader.loadClass(API + "PluginTypeRegistryImpl").newInstance();
			Map<?, ?> capacityMap = (Map<?, ?>) registry.getClass().getMethod("getCapacityMap").invoke(registry);
			CapacityData port = (CapacityData) capacityMap.get(loader.loadClass(API + "entity.Port"));
			// assertSame requires the subclass's entry to be the very object Port maps to, not an
			// equal copy.
			assertSame(port, capacityMap.get(loader.loadClass(API + "entity.EthernetPort")));
			assertEquals(loader.loadClass(API + "entity.BandwidthCapacityProvided"), port.getProvidedClass());
			assertEquals(loader.loadClass(API + "entity.BandwidthCapacityConsumption"), port.getConsumptionClass());
			assertEquals(loader.loadClass(API + "entity.Card"), port.getUnitClass());
			assertEquals(loader.loadClass(API + "entity.CardSpecification"), port.getUnitSpecClass());
			CapacityData circuit = (CapacityData) capacityMap.get(loader.loadClass(API + "entity.Circuit"));
			assertEquals(loader.loadClass(API + "entity.BandwidthCapacityRequired"), circuit.getRequiredClass());

			CapacityRequired required = (CapacityRequired) loader.loadClass(API + "entity.BandwidthCapacityRequiredImpl").newInstance();
			required.setAmountRequired(new BigDecimal("2.5"));
			required.setCapacityQuantity(4);
			// 2.5 × 4 gives 10.0; compareTo ignores scale, whereas BigDecimal.equals would reject
			// 10.0 against TEN.
			assertEquals(0, BigDecimal.TEN.compareTo(required.getTotalCapacityRequired()));
		}
	}

	@Test
	public void metadataErrorsEndInSemanticError() throws Exception {
		String[] packages = {
				// a superclass that is not declared
				"<entity name='Port'/><entity name='EthernetPort' superclass='Port'/>",
				// the unit of measure, a relationship's target, is not declared
				"<entity name='Circuit'><capacity prefix='Bandwidth' consumer='true'/></entity>" };
		// Each snippet gets a fresh metadata file and output folder, so one case's output cannot
		// affect the next.
		for (String entities : packages) {
			File metadata = folder.newFile();
			try (Writer writer = new FileWriter(metadata)) {
				writer.write("<package>" + entities + "</package>");
			}
			try {
				EntityCompiler.compile(metadata, folder.newFolder());
				// fail throws an AssertionError, which the catch below does not match, and its
				// message names the snippet that compiled without error.
				fail(entities);
			} catch (SemanticError expected) {
			}
		}
	}
}
