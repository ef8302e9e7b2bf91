/*
 * Unit tests of CapacityCapabilityListener that feed its parseCapability small capacity elements
 * parsed from strings, then check what it adds to the container. They check generated entities
 * looked up by "ocim:" + name, and the supertypes, attributes, relationships and methods added to
 * them and to existing entities. They also check the versioned capability, the capacity map and
 * the SemanticError locations it reports. Each test gets a new container and listener, and
 * entity() registers plain declared entities the way the compiler does, so the listener can find
 * them by schema type.
 */
package oracle.communications.tools.entityc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.communications.inventory.api.entity.common.capacity.CapacityConsumption;
import oracle.communications.inventory.tools.persistence.BiCapabilityListener;
import oracle.communications.inventory.tools.persistence.VersionDef;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class CapacityCapabilityListenerTest {
	private static final String API = "oracle.communications.inventory.api.entity.";
	private static final String CAPACITY = API + "common.capacity.";

	private MetadataContainer metadata;
	private CapacityCapabilityListener listener;

	/**
	 * A new container per test keeps entities generated by one test out of the next.
	 */
	@Before
	public void setUp() {
		metadata = new MetadataContainer();
		listener = new CapacityCapabilityListener();
		listener.setMetadata(metadata);
	}

	@Test
	public void consumerCapacityRequiresOverTheOwningEntity() throws Exception {
		EntityDef circuit = entity("Circuit");
		listener.parseCapability(circuit, element("<capacity prefix='Bandwidth' consumer='true' provider='false'/>"));

		EntityDef required = generated("BandwidthCapacityRequired");
		assertEquals(Arrays.asList(CAPACITY + "CapacityRequired <" + API + "Circuit>"), required.getSuperinterfaces());
		assertEquals("ocim:Circuit", relationship(required, "capacityConsumer").getSchemaType());
		assertEquals(Arrays.asList(CAPACITY + "CapacityConsumer <" + API + "BandwidthCapacityRequired>"),
				circuit.getSuperinterfaces());
		RelationshipDef capacityRequired = relationship(circuit, "capacityRequired");
		assertEquals(required.getSchemaType(), capacityRequired.getSchemaType());
		assertEquals("java.util.HashSet", capacityRequired.getCollectionType());
		assertNull(generated("BandwidthCapacityProvided"));
		assertNull(generated("BandwidthCapacityConsumption"));
		// The capacity map is keyed by the owning entity's Java interface, not its schema type.
		assertEquals(API + "BandwidthCapacityRequired", listener.getCapacityMap().get(API + "Circuit").getRequiredClass());
	}

	@Test
	public void trackedProviderExtendsUnitSpecificationAndController() throws Exception {
		// In each test that parses a tracked provider, ocim:BandwidthConsumer is registered first.
		entity("BandwidthConsumer");
		EntityDef card = entity("Card");
		EntityDef cardSpecification = entity("CardSpecification");
		EntityDef pipe = entity("Pipe");
		EntityDef port = entity("Port");
		// The unit, unitSpec and controller values name schema types of entities registered above,
		// which the listener is expected to extend.
		listener.parseCapability(port, element("<capacity prefix='Bandwidth' consumer='false' provider='true'"
				+ " consumptionTracked='true' unit='ocim:Card' unitSpec='ocim:CardSpecification'>"
				+ "<controller name='ocim:Pipe'/></capacity>"));

		EntityDef consumption = generated("BandwidthCapacityConsumption");
		// The expected type is read from CapacityConsumption.getConsumer's return type, so the
		// test follows that API instead of a literal.
		String persistent = CapacityConsumption.class.getMethod("getConsumer").getReturnType().getName();
		// Each weak reference is expected to pair with a hidden companion attribute named with a
		// "Ref" suffix.
		for (String reference : new String[] { "consumer", "capacityUnit" }) {
			AttributeDef attribute = attribute(consumption, reference);
			assertTrue(attribute.isWeakReference());
			assertEquals(persistent, attribute.getJavaType());
			assertTrue(attribute(consumption, reference + "Ref").isHidden());
		}
		assertEquals(persistent + " getCapacityRequired()", method(consumption, "getCapacityRequired").getSignature());
		assertEquals("void setCapacityRequired(" + persistent + " entity)",
				method(consumption, "setCapacityRequired").getSignature());
		assertEquals(consumption.getSchemaType(),
				relationship(generated("BandwidthCapacityProvided"), "capacityConsumptions").getSchemaType());

		assertEquals(Arrays.asList(CAPACITY + "CapacityUnit"), card.getSuperinterfaces());
		assertEquals("boolean", attribute(card, "isCapacityUnit").getJavaType());
		assertEquals("java.math.BigDecimal", attribute(card, "capacityUnitAmount").getJavaType());
		assertEquals("CapacityAmount getCapacityAmount()", method(card, "getCapacityAmount").getSignature());
		assertEquals(Arrays.asList(CAPACITY + "CapacityUnitSpecification"), cardSpecification.getSuperinterfaces());
		assertEquals(Arrays.asList(CAPACITY + "CapacityConsumptionController <" + API + "BandwidthCapacityConsumption>"),
				pipe.getSuperinterfaces());
		assertEquals(consumption.getSchemaType(), relationship(pipe, "capacityConsumption").getSchemaType());

		CapacityDef capacityDef = listener.getCapacityMap().get(API + "Port");
		assertEquals(API + "Card", capacityDef.getUnitClass());
		assertEquals(API + "CardSpecification", capacityDef.getUnitSpecClass());
		// A provider-only capacity leaves the required class null.
		assertNull(capacityDef.getRequiredClass());
	}

	@Test
	public void generatedEntitiesAreVersionedOnlyFromAnElement() throws Exception {
		entity("BandwidthConsumer");
		listener.parseCapability(entity("Port"),
				element("<capacity prefix='Bandwidth' consumer='true' provider='true' consumptionTracked='true'/>"));
		for (String name : new String[] { "BandwidthCapacityRequired", "BandwidthCapacityProvided",
				"BandwidthCapacityConsumption" }) {
			VersionDef version = (VersionDef) generated(name).getCapabilities().get(BiCapabilityListener.CAPABILITY_VERSIONED);
			assertTrue(name, version.isHistory());
			assertEquals("HIDE", version.getVisibility());
		}

		// getElementsByTagName on the empty capacity element yields an empty NodeList, so no
		// controllers are passed.
		listener.enableCapacityCapability(entity("Trunk"), "Voice", "true", "true", null, null, "false",
				element("<capacity/>").getElementsByTagName("controller"));
		for (String name : new String[] { "VoiceCapacityRequired", "VoiceCapacityProvided" }) {
			assertNull(name, generated(name).getCapabilities().get(BiCapabilityListener.CAPABILITY_VERSIONED));
		}
	}

	@Test
	public void inconsistentCapacitiesAreRejected() throws Exception {
		// Each rejection parses against a freshly registered Port, which replaces the previous
		// Port in the container.
		String capacity = "/package/entity/consumer/capacity";
		assertRejected("consumer='false' provider='false'", "", capacity);
		assertRejected("consumer='true' provider='false' consumptionTracked='true'", "", capacity);
		assertRejected("provider='true' consumptionTracked='false'", "<controller name='ocim:Pipe'/>", capacity);
		assertRejected("provider='true'", "<controller name='ocim:Pipe'/>", capacity);
		assertRejected("provider='true' consumptionTracked='true'", "", capacity);
		entity("BandwidthConsumer");
		// With BandwidthConsumer registered, the failure is expected to come from the controller,
		// since ocim:Pipe was never registered.
		assertRejected("provider='true' consumptionTracked='true'", "<controller name='ocim:Pipe'/>",
				capacity + "/controller");
	}

	private void assertRejected(String flags, String controllers, String location) throws Exception {
		try {
			listener.parseCapability(entity("Port"),
					element("<capacity prefix='Bandwidth' " + flags + ">" + controllers + "</capacity>"));
			// fail throws an AssertionError, which the catch below does not take, so an accepted
			// capacity fails the test.
			fail(flags + " accepted");
		} catch (SemanticError e) {
			assertEquals(location, e.getMessage());
		}
	}

	/**
	 * An existing entity of the same name is replaced in the container.
	 */
	private EntityDef entity(String name) {
		EntityDef def = new EntityDef();
		def.setName(name);
		def.setSchemaType("ocim:" + name);
		def.setJavaInterface(API + name);
		def.setDeclared(true);
		def.setMetadata(metadata);
		metadata.getEntities().put(def.getSchemaType(), def);
		return def;
	}

	/**
	 * This returns null when the listener generated no such entity, which the assertNull checks
	 * rely on.
	 */
	private EntityDef generated(String name) {
		return metadata.getEntities().get("ocim:" + name);
	}

	private static Element element(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}

	private static AttributeDef attribute(EntityDef def, String name) {
		for (AttributeDef attribute : def.getAttributes()) {
			if (attribute.getName().equals(name)) {
				return attribute;
			}
		}
		// Throwing with the entity and member names gives a readable failure instead of a later
		// NullPointerException.
		throw new AssertionError(def.getName() + " has no attribute " + name);
	}

	private static RelationshipDef relationship(EntityDef def, String name) {
		for (RelationshipDef relationship : def.getRelationships()) {
			if (relationship.getName().equals(name)) {
				return relationship;
			}
		}
		throw new AssertionError(def.getName() + " has no relationship " + name);
	}

	private static MethodDef method(EntityDef def, String name) {
		for (MethodDef method : def.getMethods()) {
			if (method.getName().equals(name)) {
				return method;
			}
		}
		throw new AssertionError(def.getName() + " has no method " + name);
	}
}
