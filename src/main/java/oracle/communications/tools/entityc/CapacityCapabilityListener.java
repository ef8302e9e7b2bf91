package oracle.communications.tools.entityc;

import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.communications.platform.logging.Log;
import oracle.communications.platform.logging.LogFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Capacity Enabled Listener - this adds the capabilities for capacity enabled
 * children tables.
 *
 * For a capacity enabled entity this generates, depending on the "consumer",
 * "provider" and "consumptionTracked" attributes of the capacity tag, the
 * [prefix]CapacityRequired, [prefix]CapacityProvided and
 * [prefix]CapacityConsumption entities together with their attributes,
 * relationships and amount getters/setters. Consumption entities get weak
 * references (or stubbed out methods) to the consumer, the required entity and
 * the capacity unit.
 *
 * Provided and required entities get a "specification" relationship. For
 * provided capacity, the unit and unit specification entities are extended
 * with capacity unit amounts, and the controller entities are linked to the
 * consumption entity.
 *
 * The collected capacity information is kept in the capacity map and written
 * to the plugin type registry.
 */
public class CapacityCapabilityListener extends CapabilityBaseListener {
    private static Log log = LogFactory.getLog(CapacityCapabilityListener.class);
    
    // reflective hooks into the business interaction listener and VersionDef, loaded at construction
    private static Properties pomsProperties = null;
    private static final String CAP_BI_LISTENER_PATH = "cap.bi.listener.path";
    private static Object biListener;
    private static Method biInvocationMethod;
    private static Field biCapabilityVersionedField;
    private static Class listenerClass;
    private static Class versionDefClass;
    private static Method setHistory, setVisibility;

    public final static String CAPABILITY_CAPACITY = "capacity";
    final public static String CAPACITY_MAP = "capacityMap";
    final public static String NEW_LINE = System.getProperty("line.separator");

    /**
     * initialize runs on every construction and overwrites the static hooks that all instances
     * share. A failure is only logged, so the hooks can stay null. The business interaction step
     * later checks biInvocationMethod for null and is skipped.
     */
    public CapacityCapabilityListener() {
        initialize();
    }

    private void initialize() {
        try {
            pomsProperties = ConfigurationGenerator.loadProperties();

            biListener = null;
            listenerClass = null;
            biInvocationMethod = null;
            biCapabilityVersionedField = null;

            // A set but blank property falls back to the default listener class, the same as an
            // unset one. The configured class name is trimmed before loading.
            if (pomsProperties.getProperty(CAP_BI_LISTENER_PATH) != null 
                    && pomsProperties.getProperty(CAP_BI_LISTENER_PATH).trim().length() > 0) {
                listenerClass = Class.forName(pomsProperties.getProperty(CAP_BI_LISTENER_PATH).trim());
            } else {
                listenerClass = Class.forName("oracle.communications.inventory.tools.persistence.BiCapabilityListener");
            }

            // newInstance needs an accessible no-argument constructor. Otherwise the Instantiation
            // or IllegalAccess handler below logs the failure, and the method and field hooks stay
            // null.
            biListener = listenerClass.newInstance();
            // getDeclaredMethod and getDeclaredField look only at the listener class itself, not
            // its superclasses. The method must be declared there with exactly (EntityDef,
            // Element), and the field must be declared there too.
            biInvocationMethod = listenerClass.getDeclaredMethod("parseBusinessInteractionEnabled",
                    new Class[] { EntityDef.class, Element.class });
            biCapabilityVersionedField = listenerClass.getDeclaredField("CAPABILITY_VERSIONED");
        } catch (ClassNotFoundException e) {
            log.error( "BiListener Class not found in CapacityCapabilityListener class. "
                    + "Please check the path for BiListener.");
        } catch (InstantiationException e) {
            log.error( "BiListener Instantiation exception", e);
        } catch (IllegalAccessException e) {
            log.error( "biInvocationMethod Illegal access", e);
        } catch (SecurityException e) {
            log.error( "biInvocationMethod Security exception", e);
        } catch (NoSuchMethodException e) {
            log.error( "biInvocationMethod Method not found", e);
        } catch (NoSuchFieldException e) {
            log.error( "biCapabilityVersionedField Field not found", e);
        } catch (SemanticError e) {
            log.error( "Poms.properties not found Semantic Error", e);
        }

        // VersionDef is looked up in its own try block, so a missing VersionDef does not stop the
        // listener hooks from loading, and the reverse also holds. Its class name is fixed and is
        // not read from the properties.
        try {
            versionDefClass = Class.forName("oracle.communications.inventory.tools.persistence.VersionDef");
            setHistory = versionDefClass.getMethod("setHistory", boolean.class);
            setVisibility = versionDefClass.getMethod("setVisibility", String.class);
        } catch (ClassNotFoundException e) {
            log.error( "VersionDef Class not found in CapacityCapabilityListener class. "
                    + "Please check the path for VersionDef.");
        } catch (SecurityException e) {
            log.error( "VersionDef method Security exception", e);
        } catch (NoSuchMethodException e) {
            log.error( "VersionDef Method not found", e);
        }
    }
    
    /**
     * Parse capability (for the capacity enabled class)
     * 
     * @param def entity definition
     * @param root the node of the xml
     */
    public void parseCapability(EntityDef def, Element root) throws SemanticError {
        // Any element not named "capacity" is ignored. Missing DOM attributes come back as empty
        // strings and become null in enableCapacityCapability.
        if (CAPABILITY_CAPACITY.equals(root.getNodeName())) {
            String prefix = root.getAttribute("prefix");
            String consumer = root.getAttribute("consumer");
            String provider = root.getAttribute("provider");
            String unit = root.getAttribute("unit");
            String unitSpec = root.getAttribute("unitSpec");
            String consumptionTracked = root.getAttribute("consumptionTracked");

            // getElementsByTagName matches controller elements at any depth under the capacity
            // element, not only direct children.
            NodeList controllers = root.getElementsByTagName("controller");
            enableCapacityCapability(def, root, prefix, consumer, provider, unit, unitSpec, consumptionTracked,
                    controllers);
        }
    }

    /**
     * Enables the capacity capability for the given entity.
     * 
     * @param def the entity definition
     * @param prefix the prefix of the entity such as Bandwidth etc.
     * @param consumer true if the class contains a reference to a BandwidthCapacityRequired
     * @param provider true if the class contains a reference to BandwidthCapacityProvided
     * @param unit schema type of the capacity unit entity
     * @param unitSpec schema type of the capacity unit specification entity
     * @param consumptionTracked true if the class contains a reference to a BandwidthCapacityConsumption
     * @param controllers controllers that consume the class entity.
     */
    public void enableCapacityCapability(EntityDef def, String prefix, String consumer, String provider, String unit,
            String unitSpec, String consumptionTracked, NodeList controllers) throws SemanticError {
        // With no XML element, the business interaction versioning of the generated entities is
        // skipped.
        enableCapacityCapability(def, null, prefix, consumer, provider, unit,
                unitSpec, consumptionTracked, controllers);
    }

    /**
     * Enables the capacity capability for the given entity.
     * 
     * @param def the entity definition
     * @param root the node of the xml
     * @param prefix the prefix of the entity such as Bandwidth etc.
     * @param consumer true if the class contains a reference to a BandwidthCapacityRequired
     * @param provider true if the class contains a reference to BandwidthCapacityProvided
     * @param unit schema type of the capacity unit entity
     * @param unitSpec schema type of the capacity unit specification entity
     * @param consumptionTracked true if the class contains a reference to a BandwidthCapacityConsumption
     * @param controllers controllers that consume the class entity.
     */
    public void enableCapacityCapability(EntityDef def, Element root, String prefix, String consumer, String provider, 
            String unit,    String unitSpec, String consumptionTracked, NodeList controllers) throws SemanticError {
        CoreCapabilityListener coreListener = new CoreCapabilityListener();

        // Generated entities are put into this shared metadata map by schema type. An entity
        // already registered under the same key, such as ocim:BandwidthCapacityRequired, is
        // replaced.
        Map<String, EntityDef> entities = getMetadata().getEntities();

        // translate empty strings to nulls to make null checks easier
        if (prefix != null && prefix.trim().length() == 0)
            prefix = null;
        if (consumer != null && consumer.trim().length() == 0)
            consumer = null;
        if (provider != null && provider.trim().length() == 0)
            provider = null;
        if (unit != null && unit.trim().length() == 0)
            unit = null;
        if (unitSpec != null && unitSpec.trim().length() == 0)
            unitSpec = null;
        if (consumptionTracked != null && consumptionTracked.trim().length() == 0)
            consumptionTracked = null;

        // Generated type names are built by plain concatenation. For example, prefix "Bandwidth"
        // and entity "Port" make providedJavaInterface "...capacity.CapacityProvided
        // <oracle.communications.inventory.api.entity.BandwidthCapacityConsumption,oracle.communications.inventory.api.entity.Port>".
        // A prefix that was blank is null by now, and concatenation writes the text "null" into
        // each of these names.
        String javaInterfacePrefix = "oracle.communications.inventory.api.entity.";
        String consumerJavaInterface = "oracle.communications.inventory.api.entity.common.capacity.CapacityConsumer "
                + "<" + javaInterfacePrefix + prefix + "CapacityRequired>";
        String providerJavaInterface = "oracle.communications.inventory.api.entity.common.capacity.CapacityProvider "
                + "<" + javaInterfacePrefix + prefix + "CapacityProvided>";
        String consumptionJavaInterfaceWithoutBrackets = "oracle.communications.inventory.api.entity.common.capacity.CapacityConsumption";
        String consumptionJavaInterface = consumptionJavaInterfaceWithoutBrackets + " <" + javaInterfacePrefix
                + prefix + "CapacityProvided>";
        String providedJavaInterface = "oracle.communications.inventory.api.entity.common.capacity.CapacityProvided "
                + "<" + javaInterfacePrefix + prefix + "CapacityConsumption," + javaInterfacePrefix + def.getName()
                + ">";
        String requiredJavaInterface = "oracle.communications.inventory.api.entity.common.capacity.CapacityRequired "
                + "<" + javaInterfacePrefix + def.getName() + ">";

        String typePrefix = "ocim:";
        String requiredSuffix = "CapacityRequired";
        String providedSuffix = "CapacityProvided";
        String consumptionSuffix = "CapacityConsumption";
        String consumerSuffix = "Consumer";

        EntityDef consumption = null;
        EntityDef provided = null;
        EntityDef required = null;

        ArrayList<String> controllerList = null;

        CoreCapabilityListener ccl = new CoreCapabilityListener();

        // Each controller node is cast to Element and contributes only its name attribute. The
        // list stays null when there are no controllers; both null and empty mean "no controllers"
        // to later checks.
        for (int n = 0; n < controllers.getLength(); n++) {
            Element element = (Element) controllers.item(n);
            String name = element.getAttribute("name");
            if (controllerList == null) {
                controllerList = new ArrayList<String>();
            }
            controllerList.add(name);
        }

        // provider, consumer and consumptionTracked are compared by calling equals on the
        // constant, so each of them may be left out or blank: such a value, null by now, is
        // neither "true" nor "false". The comparisons are exact and
        // case-sensitive, so a value such as "TRUE" matches neither "true" nor "false"; except in
        // the controller rule, it passes these checks and the matching entity is not generated.
        if ("false".equals(provider) && "false".equals(consumer)) {
            System.err.println("ERROR: For capacity attributes, consumer and provider cannot both be false.");
            System.err.println("       Remove capacity tag or set one to true.");
            throw new SemanticError("/package/entity/consumer/capacity");
        }

        if ("false".equals(provider) && "true".equals(consumptionTracked)) {
            System.err.println("ERROR: For capacity attributes, consumptionTracked cannot be true unless provider is also true.");
            System.err.println("       Set provider to true or set consumptionTracked to false.");
            throw new SemanticError("/package/entity/consumer/capacity");
        }

        // Controllers need consumptionTracked=true (a left out value counts as false), and
        // consumptionTracked=true needs provider other than "false". Together these rules tie
        // controllers to a provided entity with a consumption table.
        if (!"true".equals(consumptionTracked) && controllerList != null && !controllerList.isEmpty()) {
            System.err.println("ERROR: For capacity attributes, if consumptionTracked is false then there cannot be any controllers specified.");
            System.err.println("       Set consumptionTracked to true or remove the controllers.");
            throw new SemanticError("/package/entity/consumer/capacity");
        }

        // The consumer entity has to be declared already, under the schema type "ocim:" + prefix +
        // "Consumer", for example ocim:BandwidthConsumer.
        String consumerEntity = typePrefix + prefix + consumerSuffix;
        EntityDef consumerDef = entities.get(consumerEntity);

        if (consumerDef == null && "true".equals(consumptionTracked)) {
            System.err.println("ERROR: Entity " + consumerEntity + " expected but did not exist.");
            System.err.println("       Ensure <consumer> tag exists if <capacity> has consumptionTracked tag set to true.");
            throw new SemanticError("/package/entity/consumer/capacity");
        }

        // The consumption entity has to be built before the required and provided entities. The
        // required branch adds a weak reference to it, and the provided branch adds the
        // capacityProvided / capacityConsumptions pair to it. Moving this block later would leave
        // consumption null in both places.
        if ("true".equals(provider) && "true".equals(consumptionTracked)) {
            consumption = new EntityDef();
            consumption.setMetadata(getMetadata());
            consumption.setName(prefix + consumptionSuffix);
            consumption.setSchemaType(typePrefix + prefix + consumptionSuffix);
            consumption.setJavaInterface(javaInterfacePrefix + consumption.getName());
            consumption.setDeclared(true);
            consumption.setVersion(def.getVersion());
            consumption.getSuperinterfaces().add(consumptionJavaInterface);
            consumption.getCapabilities().put("accessControlled", "true");

            ccl.parseCapability(consumption, "timeBound", "true"); // added before the entity is registered
            consumption.setSearchable(def.isSearchable()); // same as the owning entity
            entities.put(consumption.getSchemaType(), consumption);

            AttributeDef amountConsumed = new AttributeDef();
            amountConsumed.setName("amountConsumed");
            amountConsumed.setJavaType("java.math.BigDecimal");
            consumption.getAttributes().add(amountConsumed);
            amountConsumed.setColumnDefinition("NUMBER(30,8)");

            RelationshipDef consumptionToUOMRelDef = new RelationshipDef();
            consumptionToUOMRelDef.setName("unitOfMeasure");
            consumptionToUOMRelDef.setCollectionType(null);
            consumptionToUOMRelDef.setInverse(false);
            consumptionToUOMRelDef.setSchemaType("ocim:UnitOfMeasure");
            consumptionToUOMRelDef.setJavaInterface(null);
            consumptionToUOMRelDef.setAttribute(null);
            consumptionToUOMRelDef.setDependent(false);
            consumption.getRelationships().add(consumptionToUOMRelDef);

            // add getCapacityAmountConsumed/setCapacityAmountConsumed, implementation only
            consumption.getImports().add("oracle.communications.inventory.api.entity.common.capacity.CapacityAmount");

            MethodDef getCapacityConsumedMethod = new MethodDef();
            // These accessors are only generated into the implementation class.
            // CapacityConsumption's interface methods are bound through the type argument in
            // consumptionJavaInterface.
            getCapacityConsumedMethod.setSkipInterface(true);
            getCapacityConsumedMethod.setName("getCapacityAmountConsumed");
            getCapacityConsumedMethod.setSignature("CapacityAmount getCapacityAmountConsumed()");
            getCapacityConsumedMethod.setBody(" return new CapacityAmount(getAmountConsumed(), getUnitOfMeasure());");
            getCapacityConsumedMethod.setJavadoc("Get the Capacity Amount Consumed.");
            consumption.getMethods().add(getCapacityConsumedMethod);

            MethodDef setCapacityConsumedMethod = new MethodDef();
            setCapacityConsumedMethod.setSkipInterface(true);
            setCapacityConsumedMethod.setName("setCapacityAmountConsumed");
            setCapacityConsumedMethod.setSignature("void setCapacityAmountConsumed(CapacityAmount amount)");
            setCapacityConsumedMethod.setBody(" if( amount == null) return; setAmountConsumed(amount.getValue()); setUnitOfMeasure(amount.getUom());");
            setCapacityConsumedMethod.setJavadoc("Set the Capacity Amount Consumed.");
            consumption.getMethods().add(setCapacityConsumedMethod);

            if (consumerDef == null) {
                // cannot happen: a missing consumer with consumptionTracked=true was rejected above
                addStubbedOutMethods(consumption, "Consumer");
            } else { // need to add weak references from consumption entity
                // Creates the consumer, consumerClass and consumerRef attributes on the
                // consumption entity.
                addWeakReference(consumption, "consumer");
            }

            // The versioning step runs only when an XML element is at hand and the listener hooks
            // loaded in initialize. The overload without root always skips it. The versioned
            // capability is looked up under the key held in the listener's CAPABILITY_VERSIONED
            // field, and it gets history turned on. Only the three reflective exceptions below are
            // caught and logged; the build then goes on without versioning for this entity.
            Object targetVersion = null;
            if (root != null && biInvocationMethod != null) {
                try {
                    biInvocationMethod.invoke(biListener, new Object[] { consumption, root });
                    targetVersion = consumption.getCapabilities().get(biCapabilityVersionedField.get(biListener));
                    setHistory.invoke(targetVersion, true);
                    // want visibility of the history to be by default to be hide
                    setVisibility.invoke(targetVersion, "HIDE");
                } catch (IllegalArgumentException e) {
                    log.error( "biInvocationMethod Illegal argument when provider = true and consumptiontracked = true", e);
                } catch (IllegalAccessException e) {
                    log.error( "biInvocationMethod Illegal access when provider = true and consumptiontracked = true", e);
                } catch (InvocationTargetException e) {
                    log.error( "biInvocationMethod Invocation target exception when provider = true and consumptiontracked = true", e);
                }
            }

            coreListener // default leave trackable regardless
                    .parseCapability(consumption, "trackable", "true");
        }
        if ("true".equals(consumer)) {
            required = new EntityDef();
            required.setMetadata(getMetadata());

            // The consuming entity gets CapacityConsumer over the generated required type, for
            // example CapacityConsumer <...entity.BandwidthCapacityRequired>.
            def.getSuperinterfaces().add(consumerJavaInterface);

            required.setName(prefix + requiredSuffix);
            required.setSchemaType(typePrefix + prefix + requiredSuffix);
            required.setJavaInterface(javaInterfacePrefix + required.getName());
            required.setDeclared(true);
            required.setVersion(def.getVersion());
            required.getSuperinterfaces().add(requiredJavaInterface);
            required.getCapabilities().put("accessControlled", "true");

            ccl.parseCapability(required, "timeBound", "true");
            required.setSearchable(def.isSearchable()); // same as the type that is consuming capacity
            entities.put(required.getSchemaType(), required);

            AttributeDef amountRequired = new AttributeDef();
            amountRequired.setName("amountRequired");
            amountRequired.setJavaType("java.math.BigDecimal");
            required.getAttributes().add(amountRequired);
            // NUMBER(30,8) holds 30 digits, 8 of them after the decimal point, so up to 22 integer
            // digits. Setting it after the add still takes effect, because the list holds the same
            // object.
            amountRequired.setColumnDefinition("NUMBER(30,8)");

            // add the unit of measure
            RelationshipDef requiredToUOMRelDef = new RelationshipDef();
            requiredToUOMRelDef.setName("unitOfMeasure");
            requiredToUOMRelDef.setCollectionType(null);
            requiredToUOMRelDef.setInverse(false);
            requiredToUOMRelDef.setSchemaType("ocim:UnitOfMeasure");
            requiredToUOMRelDef.setJavaInterface(null);
            requiredToUOMRelDef.setAttribute(null);
            requiredToUOMRelDef.setDependent(false);
            required.getRelationships().add(requiredToUOMRelDef);

            // add the capacityType
            RelationshipDef requiredToCapacityTypeRelDef = new RelationshipDef();
            requiredToCapacityTypeRelDef.setName("capacityType");
            requiredToCapacityTypeRelDef.setCollectionType(null);
            requiredToCapacityTypeRelDef.setInverse(false);
            requiredToCapacityTypeRelDef.setSchemaType("ocim:CapacityType");
            requiredToCapacityTypeRelDef.setJavaInterface(null);
            requiredToCapacityTypeRelDef.setAttribute(null);
            requiredToCapacityTypeRelDef.setDependent(false);
            required.getRelationships().add(requiredToCapacityTypeRelDef);

            // capacityRequired on the owner and capacityConsumer on the required entity name each
            // other through setAttribute. Renaming either side means changing the other's
            // attribute value as well. The owner side is the dependent, inverse HashSet.
            RelationshipDef entityToRequiredRelDef = new RelationshipDef();
            entityToRequiredRelDef.setName("capacityRequired");
            entityToRequiredRelDef.setCollectionType("java.util.HashSet");
            entityToRequiredRelDef.setInverse(true);
            entityToRequiredRelDef.setSchemaType(required.getSchemaType());
            entityToRequiredRelDef.setJavaInterface(null);
            entityToRequiredRelDef.setAttribute("capacityConsumer");
            entityToRequiredRelDef.setDependent(true);
            def.getRelationships().add(entityToRequiredRelDef);

            RelationshipDef requiredToEntityRelDef = new RelationshipDef();
            requiredToEntityRelDef.setName("capacityConsumer");
            requiredToEntityRelDef.setCollectionType(null);
            requiredToEntityRelDef.setInverse(false);
            requiredToEntityRelDef.setSchemaType(def.getSchemaType());
            requiredToEntityRelDef.setJavaInterface(null);
            requiredToEntityRelDef.setAttribute("capacityRequired");
            requiredToEntityRelDef.setDependent(false);
            required.getRelationships().add(requiredToEntityRelDef);

            // add getCapacityAmountRequired/setCapacityAmountRequired (make sure to add import)
            required.getImports().add("oracle.communications.inventory.api.entity.common.capacity.CapacityAmount");
            required.getImports().add("oracle.communications.inventory.api.entity.UnitOfMeasure");

            MethodDef getCapacityAmountMethod = new MethodDef();
            getCapacityAmountMethod.setName("getCapacityAmountRequired");
            getCapacityAmountMethod.setSignature("CapacityAmount getCapacityAmountRequired()");
            getCapacityAmountMethod.setBody(" return new CapacityAmount(getAmountRequired(), getUnitOfMeasure());");
            getCapacityAmountMethod.setJavadoc("Get the Capacity Amount Required.");
            required.getMethods().add(getCapacityAmountMethod);

            MethodDef setCapacityAmountMethod = new MethodDef();
            setCapacityAmountMethod.setName("setCapacityAmountRequired");
            setCapacityAmountMethod.setSignature("void setCapacityAmountRequired(CapacityAmount amount)");
            setCapacityAmountMethod.setBody(" if( amount == null) return; setAmountRequired(amount.getValue()); setUnitOfMeasure(amount.getUom());");
            setCapacityAmountMethod.setJavadoc("Set the Capacity Amount Required.");
            required.getMethods().add(setCapacityAmountMethod);

            // create a capacityQuantity and a getTotalCapacityRequired()
            AttributeDef capacityQuantity = new AttributeDef();
            // capacityQuantity defaults to 1, so the total equals amountRequired until the
            // quantity is changed.
            capacityQuantity.setName("capacityQuantity");
            capacityQuantity.setJavaType("int");
            capacityQuantity.setDefaultValue("1");
            required.getAttributes().add(capacityQuantity);

            // need to add a getTotalCapacityRequired() that returns the amountRequired multiply by the capacityQuantity
            MethodDef getTotalCapacityRequiredMethod = new MethodDef();
            // The total is amountRequired times capacityQuantity; for example 2.5 × 4 gives 10.0.
            // The generated body reads the fields directly, not through the getters.
            getTotalCapacityRequiredMethod.setName("getTotalCapacityRequired");
            getTotalCapacityRequiredMethod.setSignature("java.math.BigDecimal getTotalCapacityRequired()");
            getTotalCapacityRequiredMethod.setBody(" return (amountRequired.multiply(new java.math.BigDecimal(capacityQuantity)));");
            getTotalCapacityRequiredMethod.setJavadoc("Get the Total Capacity Required which is AmountRequired multiplied by capacity quantity.");
            required.getMethods().add(getTotalCapacityRequiredMethod);

            Object targetVersion = null;
            if (root != null && biInvocationMethod != null) {
                try {
                    biInvocationMethod.invoke(biListener, new Object[] { required, root });
                    targetVersion = required.getCapabilities().get(biCapabilityVersionedField.get(biListener));
                    setHistory.invoke(targetVersion, true);
                    // want visibility of the history to be by default to be hide
                    setVisibility.invoke(targetVersion, "HIDE");
                } catch (IllegalArgumentException e) {
                    log.error( "biInvocationMethod Illegal argument when consumer = true", e);
                } catch (IllegalAccessException e) {
                    log.error( "biInvocationMethod Illegal access when consumer = true", e);
                } catch (InvocationTargetException e) {
                    log.error( "biInvocationMethod Invocation target exception when consumer = true", e);
                }
            }

            coreListener
                    .parseCapability(required, "trackable", "true");

            // Adds capacityRequired, capacityRequiredClass and capacityRequiredRef to the
            // consumption entity.
            if (consumption != null) {
                addWeakReference(consumption, "capacityRequired");
            }
        } else if ( consumption != null ) {
            // Without a required entity, the consumption entity still gets
            // getCapacityRequired/setCapacityRequired as stubs that return null or do nothing.
            addStubbedOutMethods(consumption, "CapacityRequired");
        }

        if ("true".equals(provider)) {
            // The owner gets CapacityProvider over the generated provided type, for example
            // CapacityProvider <...entity.BandwidthCapacityProvided>.
            def.getSuperinterfaces().add(providerJavaInterface);
            provided = new EntityDef();
            provided.setMetadata(getMetadata());
            provided.setName(prefix + providedSuffix);
            provided.setSchemaType(typePrefix + prefix + providedSuffix);
            provided.setJavaInterface(javaInterfacePrefix + provided.getName());
            provided.setDeclared(true);
            provided.setVersion(def.getVersion());

            // Without tracking there is no prefixed consumption type. The first type argument then
            // falls back to the generic CapacityConsumption interface, for example
            // CapacityProvided <...capacity.CapacityConsumption,...entity.Port>.
            if ("true".equals(consumptionTracked)) {
                provided.getSuperinterfaces().add(providedJavaInterface);
            } else {
                String providedJavaInterfaceNoConsumption = "oracle.communications.inventory.api.entity.common.capacity.CapacityProvided "
                        + "<" + consumptionJavaInterfaceWithoutBrackets + ","
                        + javaInterfacePrefix + def.getName() + ">";
                provided.getSuperinterfaces().add(providedJavaInterfaceNoConsumption);
            }

            provided.getCapabilities().put("accessControlled", "true");

            ccl.parseCapability(provided, "timeBound", "true"); // added before the entity is registered
            provided.setSearchable(def.isSearchable()); // same as the owning entity
            entities.put(provided.getSchemaType(), provided);

            AttributeDef totalAmount = new AttributeDef();
            totalAmount.setName("totalAmountProvided");
            totalAmount.setJavaType("java.math.BigDecimal");
            provided.getAttributes().add(totalAmount);
            totalAmount.setColumnDefinition("NUMBER(30,8)");

            AttributeDef totalConsumablePercent = new AttributeDef();
            totalConsumablePercent.setName("totalConsumablePercent");
            totalConsumablePercent.setJavaType("int");
            provided.getAttributes().add(totalConsumablePercent);

            // add the unit of measure
            RelationshipDef providedToUOMRelDef = new RelationshipDef();
            providedToUOMRelDef.setName("unitOfMeasure");
            providedToUOMRelDef.setCollectionType(null);
            providedToUOMRelDef.setInverse(false);
            providedToUOMRelDef.setSchemaType("ocim:UnitOfMeasure");
            providedToUOMRelDef.setJavaInterface(null);
            providedToUOMRelDef.setAttribute(null);
            providedToUOMRelDef.setDependent(false);
            provided.getRelationships().add(providedToUOMRelDef);

            // add the capacityType
            RelationshipDef providedToCapacityTypeRelDef = new RelationshipDef();
            providedToCapacityTypeRelDef.setName("capacityType");
            providedToCapacityTypeRelDef.setCollectionType(null);
            providedToCapacityTypeRelDef.setInverse(false);
            providedToCapacityTypeRelDef.setSchemaType("ocim:CapacityType");
            providedToCapacityTypeRelDef.setJavaInterface(null);
            providedToCapacityTypeRelDef.setAttribute(null);
            providedToCapacityTypeRelDef.setDependent(false);
            provided.getRelationships().add(providedToCapacityTypeRelDef);

            // add getCapacityAmountProvided/setCapacityAmountProvided (make sure to add import)
            provided.getImports().add("oracle.communications.inventory.api.entity.common.capacity.CapacityAmount");

            MethodDef getCapacityAmountMethod = new MethodDef();
            getCapacityAmountMethod.setName("getCapacityAmountProvided");
            getCapacityAmountMethod.setSignature("CapacityAmount getCapacityAmountProvided()");
            getCapacityAmountMethod
                    .setBody(" return new CapacityAmount(getTotalAmountProvided(), getUnitOfMeasure());");
            getCapacityAmountMethod.setJavadoc("Get the Capacity Amount Provided.");
            provided.getMethods().add(getCapacityAmountMethod);

            MethodDef setCapacityAmountMethod = new MethodDef();
            setCapacityAmountMethod.setName("setCapacityAmountProvided");
            setCapacityAmountMethod.setSignature("void setCapacityAmountProvided(CapacityAmount amount)");
            setCapacityAmountMethod
                    .setBody(" if( amount == null) return; setTotalAmountProvided(amount.getValue()); setUnitOfMeasure(amount.getUom());");
            setCapacityAmountMethod.setJavadoc("Set the Capacity Amount Provided.");
            provided.getMethods().add(setCapacityAmountMethod);

            // capacityProvided on the owner pairs with capacityProvider on the provided entity
            // through setAttribute, so names must change on both sides together.
            RelationshipDef providerToProvidedRelDef = new RelationshipDef();
            providerToProvidedRelDef.setName("capacityProvided");
            providerToProvidedRelDef.setCollectionType("java.util.HashSet");
            providerToProvidedRelDef.setInverse(true);
            providerToProvidedRelDef.setSchemaType(provided.getSchemaType());
            providerToProvidedRelDef.setJavaInterface(null);
            providerToProvidedRelDef.setAttribute("capacityProvider");
            providerToProvidedRelDef.setDependent(true);
            def.getRelationships().add(providerToProvidedRelDef);

            RelationshipDef providedToProviderRelDef = new RelationshipDef();
            providedToProviderRelDef.setName("capacityProvider");
            providedToProviderRelDef.setCollectionType(null);
            providedToProviderRelDef.setInverse(false);
            providedToProviderRelDef.setSchemaType(def.getSchemaType());
            providedToProviderRelDef.setJavaInterface(null);
            providedToProviderRelDef.setAttribute("capacityProvided");
            providedToProviderRelDef.setDependent(false);
            provided.getRelationships().add(providedToProviderRelDef);

            // capacityConsumptions on the provided entity pairs with capacityProvided on the
            // consumption entity. consumption is non-null here, because provider and
            // consumptionTracked both equal "true", which is the same condition that created it
            // above.
            if ("true".equals(consumptionTracked)) {
                RelationshipDef providedToConsumptionRelDef = new RelationshipDef();
                providedToConsumptionRelDef.setName("capacityConsumptions");
                providedToConsumptionRelDef.setCollectionType("java.util.HashSet");
                providedToConsumptionRelDef.setInverse(true);
                providedToConsumptionRelDef.setSchemaType(consumption.getSchemaType());
                providedToConsumptionRelDef.setJavaInterface(null);
                providedToConsumptionRelDef.setAttribute("capacityProvided");
                providedToConsumptionRelDef.setDependent(true);
                provided.getRelationships().add(providedToConsumptionRelDef);

                RelationshipDef consumptionToProvidedRelDef = new RelationshipDef();
                consumptionToProvidedRelDef.setName("capacityProvided");
                consumptionToProvidedRelDef.setCollectionType(null);
                consumptionToProvidedRelDef.setInverse(false);
                consumptionToProvidedRelDef.setSchemaType(provided.getSchemaType());
                consumptionToProvidedRelDef.setJavaInterface(null);
                consumptionToProvidedRelDef.setAttribute("capacityConsumptions");
                consumptionToProvidedRelDef.setDependent(false);
                consumption.getRelationships().add(consumptionToProvidedRelDef);
            } else {// no consumption entity: provided gets a dummy getCapacityConsumptions that returns null
                MethodDef getCapacityConsumptionsMethod = new MethodDef();
                getCapacityConsumptionsMethod.setName("getCapacityConsumptions");
                getCapacityConsumptionsMethod.setSignature("java.util.HashSet<"
                        + consumptionJavaInterfaceWithoutBrackets + "> getCapacityConsumptions()");
                getCapacityConsumptionsMethod
                        .setBody(" return null; // this is stubbed out or dummy method and not functional because metadata has consumptionTracked=false");
                getCapacityConsumptionsMethod
                        .setJavadoc("Get the Capacity Consumptions, but this will " + "always return null because there is no " + prefix + "CapacityConsumption table.");
                provided.getMethods().add(getCapacityConsumptionsMethod);
            }

            Object targetVersion = null;
            if (root != null && biInvocationMethod != null) {
                try {
                    biInvocationMethod.invoke(biListener, new Object[] { provided, root });
                    targetVersion = provided.getCapabilities().get(biCapabilityVersionedField.get(biListener));
                    setHistory.invoke(targetVersion, true);
                    // want visibility of the history to be by default to be hide
                    setVisibility.invoke(targetVersion, "HIDE");
                } catch (IllegalArgumentException e) {
                    log.error( "biInvocationMethod Illegal argument when provider = true", e);
                } catch (IllegalAccessException e) {
                    log.error( "biInvocationMethod Illegal access when provider = true", e);
                } catch (InvocationTargetException e) {
                    log.error( "biInvocationMethod Invocation target exception when provider = true", e);
                }
            }

            coreListener // default leave trackable regardless
                    .parseCapability(provided, "trackable", "true");
        }

        // Class names are set only for entities generated in this call. The ones left null are
        // written as null arguments to CapacityData in the type registry.
        CapacityDef capacityDef = new CapacityDef();

        if (provided != null)
            capacityDef.setProvidedClass(javaInterfacePrefix + provided.getName());
        if (required != null)
            capacityDef.setRequiredClass(javaInterfacePrefix + required.getName());
        if (consumption != null)
            capacityDef.setConsumptionClass(javaInterfacePrefix + consumption.getName());

        capacityDef.setConsumption(consumption);
        capacityDef.setControllerList(controllerList);
        capacityDef.setProvided(provided);
        capacityDef.setRequired(required);
        capacityDef.setUnit(unit);
        capacityDef.setUnitSpec(unitSpec);
        capacityDef.setPrefix(prefix);
        capacityDef.setConsumptionTracked(consumptionTracked);

        def.getCapabilities().put(CAPABILITY_CAPACITY, capacityDef);
        // The map key is the API package plus the entity name, for example
        // oracle.communications.inventory.api.entity.Port. writeCapacityMapEntry prints this key
        // as Port.class, and isSubtypeOf compares it with superclass Java interfaces. Both only
        // work if the entity's Java interface follows the same package-plus-name form.
        addToCapacityMap(javaInterfacePrefix + def.getName(), capacityDef);

        // Runs after the capacityDef is registered. It fills in the unit and unit specification
        // class names on the same object, so the map entry sees them.
        parseAdditionalCapacityInfo(capacityDef);
    }

    /**
     * Parse additional capacity information based on the definition of the capacity management.
     *
     * Adds the specification relationships and, for provided capacity, the unit and
     * unit specification details and the controller links to the consumption entity.
     *
     * @param capacityDef capacity information
     * @exception SemanticError semantic error encountered in parsing
     */
    protected void parseAdditionalCapacityInfo(CapacityDef capacityDef)
            throws SemanticError {
        String javaInterfacePrefix = "oracle.communications.inventory.api.entity.";
        String unitJavaInterface = "oracle.communications.inventory.api.entity.common.capacity.CapacityUnit";
        String unitSpecJavaInterface = "oracle.communications.inventory.api.entity.common.capacity.CapacityUnitSpecification";
        String controllerJavaInterfacePrefix = "oracle.communications.inventory.api.entity.common.capacity.CapacityConsumptionController";

        Map<String, EntityDef> entities = getMetadata().getEntities();

        String entityPrefix = capacityDef.getPrefix();
        EntityDef consumption = capacityDef.getConsumption();

        EntityDef providedDef = capacityDef.getProvided();

        if (providedDef != null) {
            // add the specification relationship to the provided entity
            RelationshipDef providedToSpecificationRelDef = new RelationshipDef();
            providedToSpecificationRelDef.setName("specification");
            providedToSpecificationRelDef.setCollectionType(null);
            providedToSpecificationRelDef.setInverse(false);
            providedToSpecificationRelDef.setSchemaType("ocim:CapacityProvidedSpecification");
            providedToSpecificationRelDef.setJavaInterface(null);
            providedToSpecificationRelDef.setAttribute(null);
            providedToSpecificationRelDef.setDependent(false);
            providedToSpecificationRelDef.setSpecRelationship(true);
            providedDef.getRelationships().add(providedToSpecificationRelDef);
        }

        EntityDef requiredDef = capacityDef.getRequired();

        if (requiredDef != null) {
            // add the specification relationship to the required entity
            RelationshipDef requiredToSpecificationRelDef = new RelationshipDef();
            requiredToSpecificationRelDef.setName("specification");
            requiredToSpecificationRelDef.setCollectionType(null);
            requiredToSpecificationRelDef.setInverse(false);
            requiredToSpecificationRelDef.setSchemaType("ocim:CapacityRequiredSpecification");
            requiredToSpecificationRelDef.setJavaInterface(null);
            requiredToSpecificationRelDef.setAttribute(null);
            requiredToSpecificationRelDef.setDependent(false);
            requiredToSpecificationRelDef.setSpecRelationship(true);
            requiredDef.getRelationships().add(requiredToSpecificationRelDef);
        }

        // The unit, unit specification and controller handling below apply only to provided
        // capacity. A consumer-only capacity ignores those attributes.
        if (providedDef == null) // not a provided entity, no additional provided capabilities
            return;

        String unit = capacityDef.getUnit();
        // unit is looked up as a schema type key. When no entity matches, the unit entity is left
        // as is, and the consumption entity gets getCapacityUnit/setCapacityUnit stubs.
        EntityDef unitDef = entities.get(unit);

        if (unitDef != null) {
            capacityDef.setUnitClass(javaInterfacePrefix + unitDef.getName());
            unitDef.getSuperinterfaces().add(unitJavaInterface);

            AttributeDef isCapacityUnit = new AttributeDef();
            isCapacityUnit.setName("isCapacityUnit");
            isCapacityUnit.setJavaType("boolean");
            unitDef.getAttributes().add(isCapacityUnit);

            AttributeDef capacityUnitAmount = new AttributeDef();
            capacityUnitAmount.setName("capacityUnitAmount");
            capacityUnitAmount.setJavaType("java.math.BigDecimal");
            unitDef.getAttributes().add(capacityUnitAmount);
            capacityUnitAmount.setColumnDefinition("NUMBER(30,8)");

            // add the unit of measure
            RelationshipDef unitToUOMRelDef = new RelationshipDef();
            unitToUOMRelDef.setName("capacityUnitOfMeasure");
            unitToUOMRelDef.setCollectionType(null);
            unitToUOMRelDef.setInverse(false);
            unitToUOMRelDef.setSchemaType("ocim:UnitOfMeasure");
            unitToUOMRelDef.setJavaInterface(null);
            unitToUOMRelDef.setAttribute(null);
            unitToUOMRelDef.setDependent(false);
            unitDef.getRelationships().add(unitToUOMRelDef);

            // add Methods such as getCapacityAmount, setCapacityAmount (make sure to add CapacityAmount import)
            unitDef.getImports().add("oracle.communications.inventory.api.entity.common.capacity.CapacityAmount");

            MethodDef getCapacityAmountMethod = new MethodDef();
            getCapacityAmountMethod.setName("getCapacityAmount");
            getCapacityAmountMethod.setSignature("CapacityAmount getCapacityAmount()");
            getCapacityAmountMethod.setBody(" return new CapacityAmount(getCapacityUnitAmount(), getCapacityUnitOfMeasure());");
            getCapacityAmountMethod.setJavadoc("Get the Capacity Unit Amount.");
            unitDef.getMethods().add(getCapacityAmountMethod);

            MethodDef setCapacityAmountMethod = new MethodDef();
            setCapacityAmountMethod.setName("setCapacityAmount");
            setCapacityAmountMethod.setSignature("void setCapacityAmount(CapacityAmount amount)");
            setCapacityAmountMethod.setBody(" if( amount == null) return; setCapacityUnitAmount(amount.getValue()); setCapacityUnitOfMeasure(amount.getUom());");
            setCapacityAmountMethod.setJavadoc("Set the Capacity Unit Amount fields.");
            unitDef.getMethods().add(setCapacityAmountMethod);

            if ( consumption != null ) {
                // Adds capacityUnit, capacityUnitClass and capacityUnitRef to the consumption
                // entity.
                addWeakReference(consumption, "capacityUnit");
            }
        } else if ( consumption != null ) {
            addStubbedOutMethods(consumption, "CapacityUnit");
        }

        String unitSpec = capacityDef.getUnitSpec();
        // A unit specification that is not found is skipped with no stub and no error.
        EntityDef unitSpecDef = entities.get(unitSpec);

        if (unitSpecDef != null) {
            capacityDef.setUnitSpecClass(javaInterfacePrefix + unitSpecDef.getName());
            unitSpecDef.getSuperinterfaces().add(unitSpecJavaInterface);

            AttributeDef isCapacityUnit = new AttributeDef();
            isCapacityUnit.setName("isCapacityUnit");
            isCapacityUnit.setJavaType("boolean");
            unitSpecDef.getAttributes().add(isCapacityUnit);

            AttributeDef capacityUnitAmount = new AttributeDef();
            capacityUnitAmount.setName("capacityUnitAmount");
            capacityUnitAmount.setJavaType("java.math.BigDecimal");
            unitSpecDef.getAttributes().add(capacityUnitAmount);
            capacityUnitAmount.setColumnDefinition("NUMBER(30,8)");

            // add the unit of measure
            RelationshipDef unitToUOMRelDef = new RelationshipDef();
            unitToUOMRelDef.setName("capacityUnitOfMeasure");
            unitToUOMRelDef.setCollectionType(null);
            unitToUOMRelDef.setInverse(false);
            unitToUOMRelDef.setSchemaType("ocim:UnitOfMeasure");
            unitToUOMRelDef.setJavaInterface(null);
            unitToUOMRelDef.setAttribute(null);
            unitToUOMRelDef.setDependent(false);
            unitSpecDef.getRelationships().add(unitToUOMRelDef);

            // add Methods such as getCapacityAmount, setCapacityAmount (make sure to add CapacityAmount import)
            unitSpecDef.getImports().add("oracle.communications.inventory.api.entity.common.capacity.CapacityAmount");

            MethodDef getCapacityAmountMethod = new MethodDef();
            getCapacityAmountMethod.setName("getCapacityAmount");
            getCapacityAmountMethod.setSignature("CapacityAmount getCapacityAmount()");
            getCapacityAmountMethod.setBody(" return new CapacityAmount(getCapacityUnitAmount(), getCapacityUnitOfMeasure());");
            getCapacityAmountMethod.setJavadoc("Get the Capacity Unit Amount.");
            unitSpecDef.getMethods().add(getCapacityAmountMethod);

            MethodDef setCapacityAmountMethod = new MethodDef();
            setCapacityAmountMethod.setName("setCapacityAmount");
            setCapacityAmountMethod.setSignature("void setCapacityAmount(CapacityAmount amount)");
            setCapacityAmountMethod.setBody(" if( amount == null) return; setCapacityUnitAmount(amount.getValue()); setCapacityUnitOfMeasure(amount.getUom());");
            setCapacityAmountMethod.setJavadoc("Set the Capacity Unit Amount fields.");
            unitSpecDef.getMethods().add(setCapacityAmountMethod);

        } // the unit specification entity is optional

        ArrayList<String> controllerList = capacityDef.getControllerList();
        if (controllerList != null && controllerList.size() > 0) {
            for (String controller : controllerList) {
                EntityDef controllerDef = entities.get(controller);

                // A missing controller ends the build with a SemanticError. Entities and
                // relationships added earlier in this call stay in the metadata.
                if (controllerDef == null) {
                    System.err.println("ERROR: Entity " + controller + " expected but did not exist.");
                    System.err.println("       Ensure entity in controller attribute exists if specified.");
                    throw new SemanticError("/package/entity/consumer/capacity/controller");
                }

                // For example, prefix "Bandwidth" gives "...capacity.CapacityConsumptionController
                // <oracle.communications.inventory.api.entity.BandwidthCapacityConsumption>".
                String controllerJavaInterface = 
                        controllerJavaInterfacePrefix + " <" + javaInterfacePrefix + entityPrefix + "CapacityConsumption>";
                
                controllerDef.getSuperinterfaces().add(controllerJavaInterface);

                // This check is needed when the flags are values other than "true"/"false", or
                // when this method is called with a capacityDef that has no consumption.
                if (consumption != null) {// add link to consumption entity from controller
                    RelationshipDef controllerToConsumptionRelDef = new RelationshipDef();
                    controllerToConsumptionRelDef.setName("capacityConsumption");
                    controllerToConsumptionRelDef.setCollectionType(null);
                    controllerToConsumptionRelDef.setInverse(false);
                    controllerToConsumptionRelDef.setSchemaType(consumption.getSchemaType());
                    controllerToConsumptionRelDef.setJavaInterface(null);
                    // This link is one-directional and dependent; no attribute names a back
                    // reference on the consumption entity.
                    controllerToConsumptionRelDef.setDependent(true);
                    controllerDef.getRelationships().add(controllerToConsumptionRelDef);
                }
            } // end for each controller
        } // end if there are controllers
    }

    /**
     * For each class that is capacity enabled, a map is maintained for all relevent
     * information about the capacity classes that have been generated.
     *
     * @param intfName the key to retrieve the capacity information
     * @param capacityDef the specific definition of the capacity information.
     */
    public void addToCapacityMap(String intfName, CapacityDef capacityDef) {
        // A null key or definition is ignored without any error.
        if (intfName == null || capacityDef == null) {
            return;
        }

        Map<String, CapacityDef> capacityMap = getCapacityMap();
        // The map is created lazily and stored in the metadata, so every listener working on the
        // same metadata shares it. A second capacity definition for the same interface replaces
        // the first.
        if (capacityMap == null) {
            capacityMap = new HashMap<String, CapacityDef>();
            getMetadata().getOtherCapabilities().put(CAPACITY_MAP, capacityMap);
        }

        capacityMap.put(intfName, capacityDef);
    }

    /**
     * Map that contains the capacity information from each capacity enabled
     * class found within the metadata.
     *
     * @return the capacity map
     */
    public Map<String, CapacityDef> getCapacityMap() {
        // Unchecked cast; this only works if CAPACITY_MAP holds nothing but the map that
        // addToCapacityMap puts there. Returns null until the first entry is added.
        return (Map<String, CapacityDef>) getMetadata().getOtherCapabilities().get(CAPACITY_MAP);
    }

    /**
     * Create plugin attribute type imports
     * 
     * @param writer PrintWriter
     */
    public void pluginTypeRegistryImport(PrintWriter writer) {
        writer.println("import oracle.communications.inventory.api.CapacityData;");
    }

    /**
     * Create plugin attribute fields.
     * 
     * @param writer PrintWriter
     */
    public void pluginTypeRegistryAttribute(PrintWriter writer) {
        writer.println("    private Map<Class, CapacityData> capacityMap = null;");
    }

    /**
     * Create plugin attribute constructor
     * 
     * @param writer PrintWriter
     */
    public void pluginTypeRegistryAttributeInit(PrintWriter writer) {
        writer.println("        initCapacityMap();");
    }

    /**
     * Create plugin attribute init method.
     * 
     * @param writer PrintWriter
     * @param metadata the metadata holding all entities
     */
    public void pluginTypeRegistryAttributeInitMethod(PrintWriter writer, MetadataContainer metadata) {
        // Emits initCapacityMap for the generated type registry. The body is left empty when no
        // entity is capacity enabled.
        writer.println("    protected void initCapacityMap() {");
        writer.println("        capacityMap = new java.util.HashMap<Class, CapacityData>();");
        writer.println("        CapacityData cd = null;");

        Map<String, CapacityDef> capacityMap = getCapacityMap();
        Collection<EntityDef> entities = metadata.getEntities().values();

        if (capacityMap != null) {
            // get the values of the map
            Set<String> capacityClasses = capacityMap.keySet();
            for (String capacityClass : capacityClasses) {
                CapacityDef cDef = capacityMap.get(capacityClass);
                writeCapacityMapEntry(writer, capacityClass, cDef, entities);
            }
        }
        writer.println("    }");
    }

    /**
     * Write the capacity map information given a specific CapacityDef.
     * 
     * @param writer PrintWriter
     * @param capacityClass the original class or interface
     * @param cDef the CapacityDef information.
     * @param entities all the entities 
     */
    protected void writeCapacityMapEntry(PrintWriter writer, 
            String capacityClass,  
            CapacityDef cDef,
            Collection<EntityDef> entities) {
        String providedClass = cDef.getProvidedClass();
        String requiredClass = cDef.getRequiredClass();
        String consumptionClass = cDef.getConsumptionClass();
        String unitClass = cDef.getUnitClass();
        String unitSpecClass = cDef.getUnitSpecClass();

        writer.println();
        // The CapacityData arguments are printed in the order provided, required, consumption,
        // unit, unit specification, for example "cd = new
        // CapacityData(...BandwidthCapacityProvided.class, null, null, ...Card.class, null);".
        writer.print("        cd = new CapacityData(");

        if (providedClass != null) {
            writer.print(providedClass + ".class, ");
        } else {
            writer.print("null, ");
        }

        if (requiredClass != null) {
            writer.print(requiredClass + ".class, ");
        } else {
            writer.print("null, ");
        }

        if (consumptionClass != null) {
            writer.print(consumptionClass + ".class, ");
        } else {
            writer.print("null, ");
        }
        
        if (unitClass != null) {
            writer.print(unitClass + ".class, ");
        } else {
            writer.print("null, ");
        }
        
        if (unitSpecClass != null) {
            writer.println(unitSpecClass + ".class);");
        } else {
            writer.println("null);");
        }
        writer.println("        capacityMap.put(" + capacityClass + ".class,  cd);");
        
        // Every entity whose superclass chain reaches capacityClass is mapped to the same
        // CapacityData. If such a subtype is itself capacity enabled, the put written last wins.
        // That order follows the capacity map's key set and is not the declaration order.
        for (EntityDef entity : entities) {
            if (isSubtypeOf(entity, capacityClass)) {
                writer.println("        capacityMap.put(" + entity.getJavaInterface() + ".class, cd);");
            }
        }
    }

    /**
     * Used to determine whether to create a map for a given instance.  If the source is a subtype of the superInterface, then
     * a map will be created.  Mapping here is bound by the extension of the super interface.
     * @param source the EntityDef of the potential entity
     * @param superInterface the path (as a string) of the interface being searched for within the source
     * @return true if the source has superInterface
     */
    private boolean isSubtypeOf(EntityDef source, String superInterface) {
        // Only the superclass chain is checked. The source itself and its superinterfaces are
        // never compared, so a capacity class does not match itself.
        if (source == null || superInterface == null || source.getSchemaType() == null )
            return false;
        
        EntityDef superClass = source.getSuperclass();
        while (superClass != null) {

            String sourceInterface = superClass.getJavaInterface();

            if (sourceInterface != null) {
                if (superInterface.equals(sourceInterface)) {
                    return true;
                }
            }
            superClass = superClass.getSuperclass();
        }
        
        return false;
    }

    /**
     * Create plugin attribute getter method for the map.
     * 
     * @param writer PrintWriter
     */
    public void pluginTypeRegistryAttributeGetterMethod(PrintWriter writer) {
        writer.println("    public java.util.Map<Class, CapacityData> getCapacityMap() {");
        writer.println("        return capacityMap;");
        writer.println("    }");
        writer.println();
    }

    /**
     * Create plugin attribute getter method for the interface.
     * 
     * @param writer PrintWriter
     */
    public void pluginTypeRegistryAttributeGetterMethodInterface(PrintWriter writer) {
        writer.println("   /**");
        writer.println("    * For each class that is capacity enabled, a map is maintained for all relevent");
        writer.println("    * information about the capacity classes that have been generated");
        writer.println("    * @return the Map of the capacity enabled class and its capacity information");
        writer.println("    */");
        writer.println("   public java.util.Map<Class, oracle.communications.inventory.api.CapacityData> getCapacityMap();");
        writer.println();
    }

    /**
     * Adds weak reference for the given child table
     * @param entityDef the consumption entity def
     * @param weakReferenceName the base name of the weak reference attributes
     */
    protected void addWeakReference( EntityDef entityDef, 
            String weakReferenceName ) {
        // A weak reference is three attributes: the reference itself, a hidden String named with a
        // "Class" suffix, and a hidden, indexed long named with a "Ref" suffix. For example,
        // "consumer" gives consumer, consumerClass and consumerRef.
        AttributeDef referenceAttr = new AttributeDef();
        referenceAttr.setWeakReference( true );
        referenceAttr.setName( weakReferenceName );
        referenceAttr.setJavaType( AttributeDef.WEAK_REFERENCE_TYPE );
        
        entityDef.getAttributes().add( referenceAttr );
        
        
        AttributeDef classAttr = new AttributeDef();
        classAttr.setName( weakReferenceName + "Class" );
        classAttr.setJavaType( "java.lang.String" );
        classAttr.setHidden( true );
        entityDef.getAttributes().add( classAttr );
        
        AttributeDef refAttr = new AttributeDef();
        refAttr.setName( weakReferenceName + "Ref" );
        refAttr.setJavaType( "long" );
        refAttr.setHidden( true );
        refAttr.setIndexed( true );
        entityDef.getAttributes().add( refAttr );
    }

    /**
     * When the referenced child does not exists (e.g. the consumer, the required
     * entity or the capacity unit), then add stubbed out methods that 
     * are meaningless but help complete the interface hierarchy.
     * @param entityDef the entity to add the methods to.
     * @param methodName the suffix of the get/set methods (e.g. CapacityUnit)
     */
    protected void addStubbedOutMethods(EntityDef entityDef, String methodName) {
        // For example, "CapacityUnit" produces getCapacityUnit(), which returns a null Persistent,
        // and setCapacityUnit(Persistent), which does nothing. The generated type stays compilable
        // against its interfaces.
        MethodDef getMethod = new MethodDef();
        getMethod.setName("get" + methodName);
        getMethod.setSignature("oracle.communications.platform.persistence.Persistent get" + methodName + "()");
        getMethod.setBody(" return null; // this is stubbed out method and not functional.");
        getMethod.setJavadoc("Get the " + methodName + " item, but this will always return null" + " because the "
                + methodName + " table does not exist.");
        entityDef.getMethods().add(getMethod);

        MethodDef setMethod = new MethodDef();
        setMethod.setName("set" + methodName);
        setMethod.setSignature("void set" + methodName + "(oracle.communications.platform.persistence.Persistent entity)");
        setMethod.setBody(" return; // this is stubbed out method and not functional.");
        setMethod.setJavadoc("Set the " + methodName + " item, but this is stubbed out and " + "will just return because the "
                + methodName + " table does not exist.");
        entityDef.getMethods().add(setMethod);
    }

}
