/*
 * Runs BuildLibraryDependencies on a temporary lib folder. It checks either the text file the task
 * writes into dstdir or the failure when dstdir is not set.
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

/** Needs stubs/p4 (set on the PATH by the surefire configuration) and awk. */
public class BuildLibraryDependenciesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each call gets a new, initialised Project; dstdir and the output file name are left to the
     * caller.
     */
    private BuildLibraryDependencies task(File src) {
        Project project = new Project();
        project.init();
        BuildLibraryDependencies task = new BuildLibraryDependencies();
        task.setProject(project);
        task.setSrcdir(src);
        return task;
    }

    @Test
    public void listsDepotPathsOfEachJarFolder() throws Exception {
        File lib = tmp.newFolder("lib");
        File jar = new File(tmp.newFolder("lib", "projA"), "a.jar");
        jar.createNewFile();
        new File(lib, "projA/readme.txt").createNewFile();
        tmp.newFolder("lib", "docs");
        File out = tmp.newFolder("out");

        BuildLibraryDependencies task = task(lib);
        task.setDstdir(out);
        task.setOutputfilename("deps.txt");
        task.execute();

        // Only the jar counts. The file holds the folder name, then //depot plus the jar's
        // canonical path, then a blank line. readme.txt and the jar-less docs folder add nothing,
        // and out gains no other file.
        assertEquals("projA\n//depot" + jar.getCanonicalPath() + "\n\n",
                Files.readString(new File(out, "deps.txt").toPath()));
        assertEquals(1, out.list().length);
    }

    @Test
    public void missingDstdirFails() throws Exception {
        BuildException e = assertThrows(BuildException.class, () -> task(tmp.newFolder("lib")).execute());
        assertEquals("Please set dstdir", e.getMessage());
    }
}
