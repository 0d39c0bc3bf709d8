/*
 * Runs ResourceGenTask against a temporary project whose base folder is the temporary root. It
 * writes properties files under src and reads the generated Java source under gen. One test checks
 * the class made for a base bundle; the other checks the failure for a package that has no folder.
 */
package com.garderen.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResourceGenTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Folders relative to the project's base folder, as a build file gives them. */
    private ResourceGenTask task(String pkgs) {
        Project project = new Project();
        project.init();
        // Setting the base folder makes the relative src and gen resolve inside the temporary root
        // rather than the working directory.
        project.setBasedir(tmp.getRoot().getPath());
        ResourceGenTask task = new ResourceGenTask();
        task.setProject(project);
        task.setSrcDir("src");
        task.setDstDir("gen");
        task.setPkgs(pkgs);
        return task;
    }

    @Test
    public void writesOneClassPerBaseBundle() throws Exception {
        File pkg = tmp.newFolder("src", "com", "acme", "l10n");
        Files.writeString(new File(pkg, "DemoResource.properties").toPath(),
                "unknown.action=Unknown action\nnoAccess=No access\n");
        // This locale variant has an underscore in its name and gets no class of its own, so out
        // ends up holding DemoResource.java alone.
        Files.writeString(new File(pkg, "DemoResource_fr.properties").toPath(), "noAccess=Pas d'acces\n");

        task("com.acme.l10n").execute();

        File out = new File(tmp.getRoot(), "gen/com/acme/l10n");
        assertEquals(1, out.list().length);
        String java = Files.readString(new File(out, "DemoResource.java").toPath());
        assertTrue(java.contains("package com.acme.l10n;"));
        assertTrue(java.contains("public class DemoResource {"));
        assertTrue(java.contains("BASE_NAME = \"com.acme.l10n.DemoResource\";"));
        // Key constants are upper case, with dots and camel-case humps turned into underscores:
        // unknown.action gives UNKNOWN_ACTION, and noAccess gives NO_ACCESS.
        assertTrue(java.contains("public static final String UNKNOWN_ACTION = \"unknown.action\";"));
        assertTrue(java.contains("public static final String NO_ACCESS = \"noAccess\";"));
    }

    @Test
    public void missingPackageFolderFails() throws Exception {
        // src exists, but src/com/acme/none does not.
        tmp.newFolder("src");
        BuildException e = assertThrows(BuildException.class, () -> task("com.acme.none").execute());
        assertTrue(e.getMessage().startsWith("Source directory not found"));
    }
}
