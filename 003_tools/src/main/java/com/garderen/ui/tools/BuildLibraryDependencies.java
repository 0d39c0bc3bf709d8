package com.garderen.ui.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.ExecTask;
import org.apache.tools.ant.taskdefs.MatchingTask;

/**
 * Builds a list of the dependencies in the library jars.
 */
public class BuildLibraryDependencies extends MatchingTask {

    /**
     * Default output filename.
     */
    private static final String DEFAULT_OUTPUT_FILENAME = "dependencies.txt";

    /**
     * Source directory name.
     */
    private File srcDir = null;

    /**
     * Destination directory name.
     */
    private File dstDir = null;

    /**
     * Output filename.
     */
    private String outputFilename = null;

    /**
     * P4 user.
     */
    private String p4User = null;

    /**
     * P4 port.
     */
    private String p4Port = null;

    /**
     * P4 client name.
     */
    private String p4Client = null;

    /**
     * Default constructor.
     */
    public BuildLibraryDependencies() {
        super();
    }

    /**
     * Set the source directory.
     *
     * @param dir source directory
     */
    public void setSrcdir(File dir) {
        this.srcDir = dir;
    }

    /**
     * Set the destination directory.
     *
     * @param dir destination directory
     */
    public void setDstdir(File dir) {
        this.dstDir = dir;
    }

    /**
     * Set output filename.
     *
     * @param filename output filename
     */
    public void setOutputfilename(String filename) {
        this.outputFilename = filename;
    }

    /**
     * Set the P4 user.
     *
     * @param user P4 user
     */
    public void setP4user(String user) {
        this.p4User = user;
    }

    /**
     * Set the P4 port.
     *
     * @param port P4 port
     */
    public void setP4port(String port) {
        this.p4Port = port;
    }

    /**
     * Set the P4 client.
     *
     * @param client P4 client
     */
    public void setP4client(String client) {
        this.p4Client = client;
    }

    /**
     * Execute the process.
     *
     * @throws BuildException thrown if there is an unrecoverable error
     */
    public void execute() throws BuildException {

        if (null == this.srcDir) {
            throw new BuildException("Please set scrdir");
        }

        if (null == this.dstDir) {
            throw new BuildException("Please set dstdir");
        }

        // outputFilename is optional; srcDir and dstDir are required.
        if (null == this.outputFilename) {
            this.outputFilename = DEFAULT_OUTPUT_FILENAME;
        }

        log("Starting build dependencies", Project.MSG_WARN);
        log("Source directory: " + this.srcDir, Project.MSG_WARN);
        log("Destination directory: " + this.dstDir, Project.MSG_WARN);
        log("Output filename: " + this.outputFilename, Project.MSG_WARN);
        log("P4 user: " + this.p4User, Project.MSG_WARN);
        log("P4 port: " + this.p4Port, Project.MSG_WARN);
        log("P4 client: " + this.p4Client, Project.MSG_WARN);


        PrintWriter out = null;
        File p4temp = null;
        File awktemp = null;
        try {
            File dstFile = new File(this.dstDir, this.outputFilename);
            // Both temp files live in dstDir and are reused for every directory; deleteOnExit
            // covers runs that stop before the deletes at the end.
            p4temp = File.createTempFile("p4task", null, this.dstDir);
            p4temp.deleteOnExit();
            awktemp = File.createTempFile("awktask", null, this.dstDir);
            awktemp.deleteOnExit();
            // FileWriter truncates an existing output file.
            out = new PrintWriter(new FileWriter(dstFile));
        }
        catch (IOException e) {
            throw new BuildException(e);
        }

        //
        // Build a list of jars only
        //

        FileFilter filter = new JarsOnlyFilter();
        DirectoryScanner scanner = getDirectoryScanner(this.srcDir);
        String[] srcDirs = scanner.getIncludedDirectories();
        for (int j=0; j < srcDirs.length; j++) {
            // build path to matching directory
            String dirname = srcDirs[j];
            log("Scanning dir: " + dirname, Project.MSG_DEBUG);
            File dir = new File(this.srcDir, dirname);
            // create an array of file objects
            File[] files = dir.listFiles(filter);
            // if the directory has jars then process it
            if (files.length != 0) {
                // output project name
                out.println(dirname);
                // exec p4 to get jar list
                ExecTask p4 = (ExecTask)getProject().createTask("exec");
                p4.setDir(dir);
                p4.setExecutable("p4");
                p4.createArg().setValue("-d");
                // -d makes p4 treat this directory as current, so *.jar resolves against it.
                p4.createArg().setValue(dir.getAbsolutePath());
                // User, port and client are passed only when non-empty; otherwise p4 uses its own
                // configured settings.
                if ((null != this.p4User) && (this.p4User.length() > 0)) {
                    p4.createArg().setValue("-u");
                    p4.createArg().setValue(this.p4User);
                }
                if ((null != this.p4Port) && (this.p4Port.length() > 0)) {
                    p4.createArg().setValue("-p");
                    p4.createArg().setValue(this.p4Port);
                }
                if ((null != this.p4Client) && (this.p4Client.length() > 0)) {
                    p4.createArg().setValue("-c");
                    p4.createArg().setValue(this.p4Client);
                }
                // fstat prints lines such as "... depotFile //depot/lib/a.jar"; the awk program
                // keeps the third field, the depot path.
                p4.createArg().setValue("fstat");
                p4.createArg().setValue("-Os");
                p4.createArg().setValue("*.jar");
                // A non-zero exit throws BuildException and stops the remaining directories.
                p4.setFailonerror(true);
                p4.setOutput(p4temp);
                // Overwrite, not append, so one directory's output never carries into the next.
                p4.setAppend(false);
                try {
                    p4.execute();

                    // exec awk to output filenames
                    ExecTask awk = (ExecTask)getProject().createTask("exec");
                    awk.setExecutable("awk");
                    awk.createArg().setValue("/depotFile/ {print $3}");
                    awk.createArg().setValue(p4temp.getAbsolutePath());
                    awk.setFailonerror(true);
                    awk.setOutput(awktemp);
                    awk.setAppend(false);
                    awk.execute();

                    // read output file and append to output
                    out.println(readFile(awktemp));
                    // Flushed per directory so earlier groups are on disk if a later exec fails.
                    out.flush();
                }
                catch (BuildException e) {
                    out.close();
                    throw e;
                }

            } // if files

        }

        // cleanup
        out.flush();
        out.close();
        // Reached only when every exec succeeded; otherwise deleteOnExit removes the temp files.
        awktemp.delete();
        p4temp.delete();

    } // execute()

    /**
     * Read a file.
     *
     * @param file the file to read in
     * @return the file contents as a string
     * @throws BuildException thrown if there is an unrecoverable error
     */
    private String readFile(File file) throws BuildException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            // Byte length only sizes the buffer; FileReader decodes with the platform default
            // charset.
            int size = (int)file.length();
            StringBuffer buffer = new StringBuffer(size);
            for (int c; (c = reader.read()) >= 0; ) {
                buffer.append((char)c);
            }
            return buffer.toString();
        }
        catch (FileNotFoundException e) {
            throw new BuildException(e);
        }
        catch (IOException e) {
            throw new BuildException(e);
        }
        finally {
            if (null != reader) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                    // A failed close fails the build even though the content was read.
                    throw new BuildException(e);
                }
            }
        }
    }

    //
    // Classes
    //

    /**
     * This class is a filter that only accepts jar files.
     *
     * @see java.io.FileFilter
     */
    private static class JarsOnlyFilter implements FileFilter {

        /**
         * Constructs a file filter that accepts all jar files.
         */
        public JarsOnlyFilter() {
        }

        /**
         * Tests whether or not the specified abstract pathname should
         * be included in a pathname list.
         *
         * @param file  The abstract pathname to be tested
         * @return <code>true</code> if and only if <code>file</code>
         * should be included
         */
        @Override
        public boolean accept(File file) {
            // Regular files only, and the suffix test is case-sensitive: X.JAR is skipped.
            return file.isFile() && file.getName().endsWith(".jar");
        }

    } // class JarsOnlyFilter

} // class BuildLibraryDependencies
