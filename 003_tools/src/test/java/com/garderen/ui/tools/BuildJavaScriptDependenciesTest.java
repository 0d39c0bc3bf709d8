/*
 * Runs the BuildJavaScriptDependencies Ant task over script files written to a temporary folder.
 * It checks either the order the task stores in the js.order project property or the
 * BuildException it raises when a required name has no provider.
 */
package com.garderen.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BuildJavaScriptDependenciesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Project project = new Project();

    private void write(String path, String text) throws Exception {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    /**
     * Scans the whole temporary folder with namespace vui, source main and root ui. Each test gets
     * a fresh instance, so the project starts unused.
     */
    private void run() {
        project.init();
        BuildJavaScriptDependencies task = new BuildJavaScriptDependencies();
        task.setProject(project);
        task.setSrcdir(tmp.getRoot());
        task.setNamespace("vui");
        task.setSourcename("main");
        task.setRootname("ui");
        task.setProperty("js.order");
        task.execute();
    }

    @Test
    public void ordersFilesAfterWhatTheyRequire() throws Exception {
        write("main.js", "vui.provide(\"ui.main\");\nvui.require(\"ui.widgets.Tree\");\n");
        write("ui/widgets/Tree.js", "vui.provide(\"ui.widgets.Tree\");\nvui.require('ui.base');\n");
        write("ui/base.js", "vui.provide(\"ui.base\");\n");
        run();
        // The expected order puts the main source file first, then base.js ahead of Tree.js, which
        // requires ui.base in single quotes. Paths are relative to srcdir and separated by commas.
        assertEquals("main.js,ui/base.js,ui/widgets/Tree.js", project.getProperty("js.order"));
    }

    @Test
    public void requireWithoutProviderFails() throws Exception {
        write("ui/a.js", "vui.provide(\"ui.a\");\nvui.require(\"ui.missing\");\n");
        BuildException e = assertThrows(BuildException.class, this::run);
        assertEquals("Unable to find provide of: ui.missing", e.getMessage());
    }
}
