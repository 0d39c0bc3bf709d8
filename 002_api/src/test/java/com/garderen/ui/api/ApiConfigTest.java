/*
 * Reads the four bean XML files into a bean factory that only registers definitions, then checks
 * them against the project's Java sources on disk. The constructor loads the files for each test
 * instance. source maps a class name to a .java file under two roots relative to the working
 * directory, so the tests must run from the 002_api module folder with 001_ui beside it. collect
 * walks inner beans so that nested classes are checked too. methods and value read an action's
 * methods map, whose keys arrive as TypedStringValue objects.
 */
package com.garderen.ui.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.Test;
import org.springframework.beans.PropertyValue;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.config.TypedStringValue;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.ClassPathResource;

/**
 * The bean XML of 002_api, read without creating beans: every class it names is a class of the
 * project, every action key and logic the code asks for has its bean, and every method bean names a
 * handler of its action.
 */
public class ApiConfigTest {

    private static final String[] FILES = {
        "vcm-api-actions.xml", "vcm-api-logics.xml", "vcm-api-mypage.xml", "vcm-api-preferences.xml" };

    /**
     * These are relative paths: the second reaches the sibling 001_ui module, where classes the
     * XML names may also live.
     */
    private static final String[] SOURCE_ROOTS = { "src/main/java/", "../001_ui/src/main/java/" };

    /**
     * No bean is ever requested with getBean, so no class is loaded or instantiated; only the
     * definitions are read.
     */
    private final DefaultListableBeanFactory factory = new DefaultListableBeanFactory();

    /**
     * JUnit builds one instance per test, so the files are parsed again for each test, and a parse
     * error fails every test.
     */
    public ApiConfigTest() {
        XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(factory);
        for (String file : FILES) {
            reader.loadBeanDefinitions(new ClassPathResource(file));
        }
    }

    @Test
    public void everyClassIsAProjectClass() {
        List<BeanDefinition> definitions = new ArrayList<BeanDefinition>();
        for (String name : factory.getBeanDefinitionNames()) {
            collect(factory.getBeanDefinition(name), definitions);
        }
        for (BeanDefinition definition : definitions) {
            String className = definition.getBeanClassName();
            // A definition with no class of its own, such as a child that takes its class from a
            // parent, is skipped.
            if (null != className) {
                assertTrue(className, null != source(className));
            }
        }
    }

    @Test
    public void everyActionKeyAndLogicHasItsBean() {
        // getBeanDefinition throws for a key with no bean, so a missing key ends the test with an
        // exception rather than a failed assertion.
        List<String> keys = Arrays.asList("activity", "archivedversiondata", "archivesearch", "background",
                "category", "channel", "contentinstance", "contentitem", "contenttype", "deployment", "descriptor",
                "externalcontent", "file", "filter", "folder", "group", "language", "managedObject", "mypage",
                "objecttype", "process", "quickaction", "role", "search", "shortcut", "site", "task", "user",
                "utility", "versiondata", "workflow");
        for (String key : keys) {
            assertTrue(key, factory.getBeanDefinition(key).getBeanClassName().endsWith("Action"));
        }
        // Map keys from the XML are read as TypedStringValue, so the key is wrapped the same way
        // for contains to match.
        assertTrue(methods("contenttype").containsKey(new TypedStringValue("instances")));

        // Each interface file X.java in the logic folder needs a prototype bean named
        // com.garderen.ui.api.logic.X of class management.XImpl. For example, TaskLogic.java needs
        // com.garderen.ui.api.logic.TaskLogic with class management.TaskLogicImpl. Folders and
        // WfBaseLogic are left out.
        File[] interfaces = new File("src/main/java/com/garderen/ui/api/logic").listFiles();
        for (File file : interfaces) {
            String name = file.getName().replace(".java", "");
            if (file.isDirectory() || "WfBaseLogic".equals(name)) {
                continue;
            }
            BeanDefinition logic = factory.getBeanDefinition("com.garderen.ui.api.logic." + name);
            assertEquals("com.garderen.ui.api.logic.management." + name + "Impl", logic.getBeanClassName());
            assertTrue(name, logic.isPrototype());
        }
        assertTrue(factory.getBeanDefinition("Workspace").isPrototype());
        assertTrue(factory.getBeanDefinition("Translation").isPrototype());
    }

    @Test
    public void everyMethodNamesAHandlerOfItsAction() throws IOException {
        for (String key : factory.getBeanDefinitionNames()) {
            BeanDefinition action = factory.getBeanDefinition(key);
            // Only beans that declare a methods property themselves are checked as actions here.
            if (!action.getPropertyValues().contains("methods")) {
                continue;
            }
            // The merged definition supplies a class name that a child inherits from its parent
            // bean.
            File file = source(factory.getMergedBeanDefinition(key).getBeanClassName());
            String code = new String(Files.readAllBytes(file.toPath()), "UTF-8");
            // Handlers inherited from ProductivityFeatureAction live in its source file beside the
            // action's, so that text is appended before searching.
            if (code.contains("extends ProductivityFeatureAction")) {
                code += new String(Files.readAllBytes(new File(file.getParentFile(),
                        "ProductivityFeatureAction.java").toPath()), "UTF-8");
            }
            for (Map.Entry<?, ?> entry : methods(key).entrySet()) {
                BeanDefinition method = ((BeanDefinitionHolder) entry.getValue()).getBeanDefinition();
                String name = value(method.getPropertyValues().get("name"));
                // a strict (REST) method key is the request's key and HTTP method: {id}-GET names load
                assertTrue(key + "." + name, key.startsWith("strict-") || name.equals(value(entry.getKey())));
                // The name goes into the regex as written, so for the name load the source must
                // contain the text public void load(Request followed by a space.
                assertTrue(key + "." + name, Pattern.compile("public void " + name + "\\(Request ").matcher(code).find());
            }
        }
    }

    private Map<?, ?> methods(String key) {
        return (Map<?, ?>) factory.getBeanDefinition(key).getPropertyValues().get("methods");
    }

    /**
     * Returns the file from the first root that has one, or null. For example,
     * com.garderen.ui.api.logic.management.TaskLogicImpl maps to
     * src/main/java/com/garderen/ui/api/logic/management/TaskLogicImpl.java.
     */
    private static File source(String className) {
        for (String root : SOURCE_ROOTS) {
            File file = new File(root + className.replace('.', '/') + ".java");
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    /**
     * XML property values arrive as TypedStringValue or String; any other type fails here with a
     * ClassCastException.
     */
    private static String value(Object value) {
        return value instanceof TypedStringValue ? ((TypedStringValue) value).getValue() : (String) value;
    }

    /** Adds the definition and the inner bean definitions of its properties, lists and maps. */
    private static void collect(Object value, List<BeanDefinition> definitions) {
        if (value instanceof BeanDefinitionHolder) {
            collect(((BeanDefinitionHolder) value).getBeanDefinition(), definitions);
        } else if (value instanceof BeanDefinition) {
            definitions.add((BeanDefinition) value);
            for (PropertyValue property : ((BeanDefinition) value).getPropertyValues().getPropertyValues()) {
                collect(property.getValue(), definitions);
            }
        } else if (value instanceof List) {
            for (Object element : (List<?>) value) {
                collect(element, definitions);
            }
        } else if (value instanceof Map) {
            // Only map values are walked. Keys, and values of other kinds such as plain strings,
            // add nothing.
            for (Object element : ((Map<?, ?>) value).values()) {
                collect(element, definitions);
            }
        }
    }
}
