/*
 * Loads every XML file into one bean factory without instantiating any bean, then checks the
 * definitions as plain data. collect walks each top-level definition into its inner beans, source
 * maps a class name to a .java file under the source roots, and code joins a class's source with
 * that of its superclasses by following extends clauses. All paths are relative, so the tests must
 * run with 004_vcm as the working directory and its sibling modules beside it.
 * aTemplateTakesItsThemesResourceBasename is the only test that goes through ThemeFactory instead
 * of the parsed definitions.
 */
package com.garderen.ui.vcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.garderen.ui.core.theme.ThemeFactory;

import org.junit.Test;
import org.springframework.beans.PropertyValue;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.config.TypedStringValue;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.ClassPathResource;

/**
 * The bean XML of 004_vcm, read without creating beans: every class it names is a class of the
 * project, every template the code and the config name is in the theme (with the framework's) with
 * its JSP, and every method bean names a handler of its action. A template, looked up through the
 * theme, takes the theme's resource basename.
 */
public class VcmConfigTest {

    /** 004_vcm's files, after the framework's themes that its theme extends. */
    private static final String[] FILES = { "vui-themes.xml", "vcm-ui-actions.xml", "vcm-ui-editors.xml",
        "vcm-ui-workspaces.xml", "vcm-ui-facet-renderers.xml", "vcm-ui-widget-renderers.xml", "vcm-ui-widget-transformers.xml",
        "vcm-ui-widget-maps.xml", "vcm-ui-logics.xml", "vcm-ui-themes.xml" };

    /**
     * Searched in order, so a class present in more than one root is read from this module first.
     */
    private static final String[] SOURCE_ROOTS = {
        "src/main/java/", "../002_api/src/main/java/", "../001_ui/src/main/java/" };

    /** The templates the actions of 004_vcm (and TaskAction) render themselves. */
    private static final List<String> RENDERED = Arrays.asList("vui-editor", "vui-editor-shell",
        "vui-editor-sidebyside", "vui-editor-overview", "vui-editor-translations", "vui-editor-publishing",
        "vui-editor-channels", "vui-editor-categories", "vui-editor-security", "vui-editor-versions",
        "vui-editor-workflow", "vui-editor-references", "vui-editor-friendlyurls", "vui-editor-archives",
        "vcm-mypage-workspace", "vcm-mypage-welcomepage", "vcm-site-workspace", "vcm-contenttype-workspace",
        "vcm-folder-workspace", "vcm-category-workspace", "vcm-task-workspace", "vcm-task-workspace-detail",
        "vcm-archive-workspace", "vcm-contenttype-filter", "vcm-wizard-simple", "vcm-wizard-createsite",
        "vcm-wizard-publish", "vcm-wizard-unpublish", "vcm-wizard-quickaction", "vcm-wizard-startworkflow",
        "vcm-wizard-task", "vcm-wizard-translate", "vcm-wizard-synchronize", "vcm-wizard-upload");

    /**
     * JUnit builds a new instance for each test method, so every test parses the files afresh.
     */
    private final DefaultListableBeanFactory factory = new DefaultListableBeanFactory();

    public VcmConfigTest() {
        XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(factory);
        for (String file : FILES) {
            // A later file may redefine a bean of an earlier one under the same name, since the
            // factory allows overriding by default, so the order of FILES matters.
            reader.loadBeanDefinitions(new ClassPathResource(file));
        }
    }

    @Test
    public void everyClassIsAProjectClass() {
        for (BeanDefinition definition : definitions()) {
            String className = definition.getBeanClassName();
            // Definitions without a class name of their own, such as children that inherit it from
            // a parent, are skipped.
            if (null != className) {
                // The message is the class name, so a failure names the class found under no
                // source root; a library class fails here as well.
                assertTrue(className, null != source(className));
            }
        }
    }

    @Test
    public void aTemplateTakesItsThemesResourceBasename() {
        assertEquals("com.garderen.ui.vcm.l10n.ThemeResource",
            ThemeFactory.getTemplate(null, "default", "vui-editor").getResourceBasename());
    }

    @Test
    public void everyTemplateIsInTheThemeWithItsJsp() {
        // The merged definition includes properties inherited from the parent, so a templates map
        // declared only on a parent theme is still found.
        Map<?, ?> templates = (Map<?, ?>) factory.getMergedBeanDefinition("default").getPropertyValues().get("templates");
        Set<String> names = new HashSet<String>();
        for (Map.Entry<?, ?> entry : templates.entrySet()) {
            String name = value(entry.getKey());
            names.add(name);
            String path = value(((BeanDefinitionHolder) entry.getValue()).getBeanDefinition().getPropertyValues().get("path"));
            // Compares only the directory part: for a path of /default/template/editor.jsp the
            // text up to and including the last slash is /default/template/.
            assertEquals(name, "/default/template/", path.substring(0, path.lastIndexOf('/') + 1));
            // The JSP must exist under src/main/webapp at that path, relative to the working
            // directory.
            assertTrue(name, new File("src/main/webapp" + path).isFile());
        }
        // Starts from the templates the actions render in code, then adds each template and html
        // format template set on any definition, inner ones included.
        List<String> named = new ArrayList<String>(RENDERED);
        for (BeanDefinition definition : definitions()) {
            Object template = definition.getPropertyValues().get("template");
            if (null != template) {
                named.add(value(template));
            }
            Map<?, ?> formats = (Map<?, ?>) definition.getPropertyValues().get("formatTemplates");
            if (null != formats) {
                // Parsed map keys are TypedStringValue, which compares by value, so a new instance
                // finds the entry; a map without an html key adds null, which then fails the check
                // below.
                named.add(value(formats.get(new TypedStringValue("html"))));
            }
        }
        for (String name : named) {
            assertTrue(name, names.contains(name));
        }
    }

    @Test
    public void everyMethodNamesAHandlerOfItsAction() throws IOException {
        // Walks top-level beans only, unlike definitions(), so a methods map on an inner bean is
        // not checked.
        for (String key : factory.getBeanDefinitionNames()) {
            BeanDefinition action = factory.getBeanDefinition(key);
            Map<?, ?> methods = (Map<?, ?>) action.getPropertyValues().get("methods");
            if (null == methods) {
                continue;
            }
            // A class name that is null or has no source yields empty text, and every method
            // pattern then fails.
            String code = code(action.getBeanClassName());
            for (Map.Entry<?, ?> entry : methods.entrySet()) {
                String name = value(entry.getKey());
                BeanDefinition method = ((BeanDefinitionHolder) entry.getValue()).getBeanDefinition();
                // The map key must equal the method bean's own name property; the assertion
                // message is the action's bean name.
                assertEquals(key, name, value(method.getPropertyValues().get("name")));
                // Matches the declaration literally, so a key save passes only if the text public
                // void save(Request followed by a space appears somewhere in the class or its
                // project superclasses.
                assertTrue(key + "." + name, Pattern.compile("public void " + name + "\\(Request ").matcher(code).find());
            }
        }
    }

    /** The source of a class and of the project classes it extends. */
    private static String code(String className) throws IOException {
        StringBuilder code = new StringBuilder();
        // Stops at the first class with no source under the roots, so a project class extending a
        // library class ends the chain there.
        while (null != className && null != source(className)) {
            String text = new String(Files.readAllBytes(source(className).toPath()), "UTF-8");
            code.append(text);
            // Matches only a plain class declaration followed by a simple superclass name, and
            // takes the first such match in the file.
            Matcher parent = Pattern.compile("class \\w+\\s+extends\\s+(\\w+)").matcher(text);
            if (!parent.find()) {
                break;
            }
            Matcher imported = Pattern.compile("import ([\\w.]+\\." + parent.group(1) + ");").matcher(text);
            // An import of that simple name gives the full class name; otherwise the superclass is
            // taken to share the current package, so com.a.B extending C becomes com.a.C.
            className = imported.find() ? imported.group(1)
                : className.substring(0, className.lastIndexOf('.') + 1) + parent.group(1);
        }
        return code.toString();
    }

    private static File source(String className) {
        for (String root : SOURCE_ROOTS) {
            // For com.a.B and the first root this is src/main/java/com/a/B.java; the first root
            // that holds such a file wins.
            File file = new File(root + className.replace('.', '/') + ".java");
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    /**
     * Parsed string values arrive as TypedStringValue; anything else is cast to String, and null
     * stays null.
     */
    private static String value(Object value) {
        return value instanceof TypedStringValue ? ((TypedStringValue) value).getValue() : (String) value;
    }

    private List<BeanDefinition> definitions() {
        List<BeanDefinition> definitions = new ArrayList<BeanDefinition>();
        for (String name : factory.getBeanDefinitionNames()) {
            collect(factory.getBeanDefinition(name), definitions);
        }
        return definitions;
    }

    /** Adds the definition and the inner bean definitions of its properties, lists and maps. */
    private static void collect(Object value, List<BeanDefinition> definitions) {
        if (value instanceof BeanDefinitionHolder) {
            // Inline inner beans arrive wrapped in holders, so they are unwrapped and handled as
            // definitions.
            collect(((BeanDefinitionHolder) value).getBeanDefinition(), definitions);
        } else if (value instanceof BeanDefinition) {
            definitions.add((BeanDefinition) value);
            // Recursing into property values reaches beans nested in lists, maps and further inner
            // beans at any depth.
            for (PropertyValue property : ((BeanDefinition) value).getPropertyValues().getPropertyValues()) {
                collect(property.getValue(), definitions);
            }
        } else if (value instanceof List) {
            for (Object element : (List<?>) value) {
                collect(element, definitions);
            }
        } else if (value instanceof Map) {
            // Only map values are walked; keys are never searched for definitions.
            for (Object element : ((Map<?, ?>) value).values()) {
                collect(element, definitions);
            }
        }
    }
}
