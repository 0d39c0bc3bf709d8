package com.garderen.ui.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * <p>Creates Java resource classes for each properties file found for
 * the specified package names.</p>
 *
 * <p>Example</p>
 *
 * <pre>
 * &lt;target name="resources" description="Generate resource constants files"&gt;
 *   &lt;taskdef name="resource_gen" classname="com.garderen.ui.tools.ResourceGenTask"/&gt;
 *   &lt;mkdir dir="${build.src}"/&gt;
 *   &lt;resource_gen srcdir="${module.src}" dstdir="${build.src}"
 *          pkgs="com.garderen.ui.chrome, com.garderen.ui.decorator"/&gt;
 * &lt;/target&gt;
 * </pre>
 */
public class ResourceGenTask extends Task {

    // properties

    /** Source directory. */
    private String srcDir = null;

    /** Destination directory. */
    private String dstDir = null;

    /** Package names. */
    private String pkgs = null;

    /**
     * <p>Sets the source directory.</p>
     *
     * @param srcDir The source directory.
     */
    public void setSrcDir(String srcDir) {
        this.srcDir = srcDir;
    }

    /**
     * <p>Sets the destination directory.</p>
     *
     * @param dstDir The destination directory.
     */
    public void setDstDir(String dstDir) {
        this.dstDir = dstDir;
    }

    /**
     * <p>Sets the package names.</p>
     *
     * @param pkgs Comma delimited list of package names.
     */
    public void setPkgs(String pkgs) {
        this.pkgs = pkgs;
    }

    /**
     * <p>Returns the directory given by concatenation the specified
     * directory and package.</p>
     *
     * @param dir The directory name.
     * @param pkg The package name.
     */
    private String getPath(String dir, String pkg) {
        String pkgPath = pkg.replace('.', '/');
        return getProject().resolveFile(dir).getPath() + '/' + pkgPath;
    } // getPath(String,String):String

    // Task methods

    /**
     * Execute the generator.
     *
     * @throws BuildException thrown if an unrecoverable error occurs.
     */
    public void execute() throws BuildException {
        // check source directory
        if (this.srcDir == null) {
            throw new BuildException("srcDir property not set");
        }

        // check destination directory
        if (this.dstDir == null) {
            throw new BuildException("dstDir property not set");
        }

        // check packages
        if (this.pkgs == null) {
            throw new BuildException("pkgs property not set");
        }

        // split packages and iterate
        String[] pkgList = pkgs.split("\\s*,\\s*");
        for (int i = 0; i < pkgList.length; i++) {
            processPackage(pkgList[i]);
        }
    } // execute()

    /**
     * Process all properties files in the given package.
     *
     * @param pkg The name of the package to process.
     */
    private void processPackage(String pkg)
    throws BuildException {

        log("Processing package " + pkg);

        // check source directory for package
        File srcDir = new File(getPath(this.srcDir, pkg));
        if (!srcDir.exists()) {
            throw new BuildException("Source directory not found: "+srcDir);
        }

        // check destination directory for package
        File dstDir = new File(getPath(this.dstDir, pkg));
        if (!dstDir.exists()) {
            dstDir.mkdirs();
            log("Created directory "+dstDir.getPath());
        }

        // get list of *.properties files in source directory
        FilenameFilter filter = new PropertyFileFilter();
        File[] srcFiles = srcDir.listFiles(filter);

        // create a constants file for each properties file
        try {
            for (int i = 0; i < srcFiles.length; i++) {
                createJavaConstantsFile(srcFiles[i], pkg);
            }
        }
        catch (Exception ex) {
            throw new BuildException(ex);
        }

    } // processPackage(String)

    // generating java file

    /**
     * <p>Generates a file containing the message key constants from
     * the given properties file.</p>
     *
     * @param srcFile Source file name.
     * @param pkg     Package name.
     */
    private void createJavaConstantsFile(File srcFile, String pkg)
    throws IOException {
        // name of class
        String srcName = srcFile.getName();
        int idx = srcName.indexOf(".properties");
        String className = srcName.substring(0, idx);

        // name of file
        String dstName = srcName.replaceAll("\\.properties", ".java");
        File dstFile = new File(getPath(dstDir, pkg), dstName);

        // if destination file exists and modified date is newer skip it
        if (dstFile.exists() && dstFile.isFile() && dstFile.lastModified() > srcFile.lastModified()) {
            return;
        }

        // create the destination file
        log("Created " + dstFile.getName());
        dstFile.createNewFile();

        // get list of properties
        Properties props = new Properties();
        FileInputStream in = new FileInputStream(srcFile);
        try {
            props.load(in);
        }
        finally {
            in.close();
        }

        // create print stream
        PrintStream out = new PrintStream(new FileOutputStream(dstFile));
        try {
            // write header
            writeHeader(out, pkg, className);

            // write keys
            writeConstants(out, props);

            // write footer
            writeFooter(out);
        }
        finally {
            out.close();
        }

    } // createJavaConstantsFile(File,String)

    // write methods

    /**
     * <p>Writes the file header for the Java resource class.</p>
     *
     * @param pkg       Package name.
     * @param className Class name.
     */
    private void writeHeader(PrintStream out, String pkg, String className) {
        Date now = new Date();
        out.println("// -----------------------------------------------------------");
        out.println("// This file was autogenerated on " + now.toString());
        out.println("// Do not edit!");
        out.println("// -----------------------------------------------------------");
        out.println("package " + pkg + ";");
        out.println();
        out.println("/**");
        out.println(" * This class defines the message constants for the " + className + " resource bundle.");
        out.println(" * The <code>" + className + "</code> class provides constant values that define base name");
        out.println(" * and message keys that are used by the module classes to retrieve localizable resources.");
        out.println(" */");
        out.println("public class " + className + " {");
        out.println();
        out.println("\t/**");
        out.println("\t * Default constructor is private to prevent initialization.");
        out.println("\t */");
        out.println("\tprivate " + className + "() {");
        out.println("\t}");
        out.println();
        out.println("\t/**");
        out.println("\t * Constant that identifies the resource base name.");
        out.println("\t */");
        out.print("\tpublic static final String BASE_NAME = ");
        out.print("\"");
        out.print(pkg);
        out.print('.');
        out.print(className);
        out.println("\";");
        out.println();
    } // writeHeader(PrintStream,String,String):void

    /**
     * <p>Writes the message key constants.</p>
     *
     * @param out   Print stream.
     * @param props List of properties.
     */
    private void writeConstants(PrintStream out, Properties props) {
        List<String> keys = new ArrayList<String>();
        for (Enumeration<?> iter = props.keys(); iter.hasMoreElements(); ) {
            String key = (String)iter.nextElement();
            String symbolicName = convertString(key);
            out.println("\t/**");
            out.println("\t * Constant that identifies the message key for " + key + ".");
            out.println("\t */");
            out.print("\tpublic static final String ");
            out.println(symbolicName + " = \"" + key + "\";");
            out.println();
            keys.add(symbolicName);
        }
        out.println("\t/**");
        out.println("\t * Constant that identifies the message keys.");
        out.println("\t */");
        out.println("\tpublic static final String[] keys = {");
        out.print("\t\t");
        boolean comma = false;
        for (String key : keys) {
            if (comma) {
                out.print(", ");
            }
            else {
                comma = true;
            }
            out.print(key);
        }
        out.println();
        out.println("\t};");
    } // writeConstants(PrintStream,Properties)

    /**
     * <p>Writes the Java resource class footer.</p>
     */
    private void writeFooter(PrintStream out) {
        out.println("}");
    } // writeFooter(PrintStream):void

    // utility methods

    /**
     * Converts a message key into an upper case constant name, placing an
     * underscore before each upper case letter and in place of each dot.
     */
    private String convertString(String str) {
        return str.replaceAll("([A-Z])", "_$1").replace('.', '_').toUpperCase();
    }

} // class ResourceGenTask
