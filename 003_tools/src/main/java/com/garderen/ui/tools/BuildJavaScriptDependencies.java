package com.garderen.ui.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.MatchingTask;

/**
 * Loads all source files from a given directory and produces a list of these
 * files in order of dependency.
 */
public class BuildJavaScriptDependencies extends MatchingTask {

    /**
     * Source directory.
     */
    private File    srcDir       = null;
    /**
     * Namespace.
     */
    private String  namespace    = null;
    /**
     * Source file name.
     */
    private String  sourceName   = null;
    /**
     * Root name of the provided and required namespaces.
     */
    private String  rootName     = null;
    /**
     * List of comma separate directories that should be excluded.
     */
    private String  excludeNames = null;
    /**
     * Whether to exclude directories based on project names.
     */
    private boolean excludeEnabled = false;
    /**
     * Property name.
     */
    private String  property     = null;

    public BuildJavaScriptDependencies() {
        super();
    }

    /**
     * Set source directory (root directory).
     *
     * @param dir source directory
     */
    public void setSrcdir(File dir) {
        this.srcDir = dir;
    }

    /**
     * Set namespace.
     *
     * @param str namespace
     */
    public void setNamespace(String str) {
        this.namespace = str;
    }

    /**
     * Set the root source name.
     *
     * @param s source name
     */
    public void setSourcename(String s) {
        this.sourceName = s;
    }

    /**
     * Set the root name.
     *
     * @param s root name
     */
    public void setRootname(String s) {
        this.rootName = s;
    }

    /**
     * Set the exclude names.
     *
     * @param s the list of exclude directories
     */
    public void setExcludenames(String s) {
        this.excludeNames = s;
    }

    /**
     * Set whether the excluded directories are enabled.
     *
     * @param b boolean flag
     */
    public void setExcludeenabled(boolean b) {
        this.excludeEnabled = b;
    }

    /**
     * Set the property.
     *
     * @param s property name
     */
    public void setProperty(String s) {
        this.property = s;
    }

    /**
     * Execute the build process.
     *
     * @throws BuildException thrown if there is an unrecoverable error.
     */
    public void execute() throws BuildException {
        if (null == this.srcDir) {
            throw new BuildException("Please set scrdir");
        }

        if (null == this.namespace) {
            throw new BuildException("Please set namespace");
        }

        if (null == this.sourceName) {
            throw new BuildException("Please set sourcename");
        }

        if (null == this.rootName) {
            throw new BuildException("Please set rootname");
        }

        if (null == this.property) {
            throw new BuildException("Please set property");
        }

        // Warn level keeps these lines visible when Ant runs with -quiet.
        log("Starting build dependencies", Project.MSG_WARN);
        log("Source directory: " + this.srcDir, Project.MSG_WARN);
        log("Source name: " + this.sourceName, Project.MSG_WARN);
        log("Root name: " + this.rootName, Project.MSG_WARN);
        log("Exclude dir names: " + this.excludeNames, Project.MSG_WARN);
        log("Exclude enabled: " + this.excludeEnabled, Project.MSG_WARN);
        log("Property: " + this.property, Project.MSG_WARN);


        // namespace and rootName go into the regex unquoted, so a dot in them matches any
        // character. The lazy .*? stops at the first ");", so vui.provide("ui.tree.Node"); with
        // rootName ui gives one match.
        Pattern patProvide = Pattern.compile("(vui|" + this.namespace + ")\\.provide\\((\"|')" + this.rootName + "\\..*?\\);");
        // Same shape as patProvide for the four require calls; names not starting with rootName
        // and a dot are not recorded as dependencies.
        Pattern patRequire = Pattern.compile("(vui|" + this.namespace + ")\\.(require|requireAfterIf|requireIf|kwCompoundRequire)\\((\"|')" + this.rootName + "\\..*?\\);");
        String rootFile = this.sourceName + ".js";

        // create containers that will hold known dependencies
        Map<String, Object> providers = new HashMap<String, Object>();
        List<Data> list = new ArrayList<Data>();
        List<Data> sorted = new ArrayList<Data>();

        // read the file list
        DirectoryScanner scanner = getDirectoryScanner(this.srcDir);

        // should we exclude any based on project name?
        if ((this.excludeEnabled) && (null != this.excludeNames)) {
            StringTokenizer tokenizer = new StringTokenizer(this.excludeNames, ",");
            // Two Ant patterns per token, hence twice the token count: value* matches top-level
            // entries starting with the token, value\** everything below such a directory, since
            // Ant accepts either slash. Tokens are not trimmed, so "a, b" excludes " b" with its
            // leading space.
            String[] excludes = new String[2 * tokenizer.countTokens()];
            int count = 0;
            while (tokenizer.hasMoreTokens()) {
                String value = tokenizer.nextToken();
                excludes[count++] = value + "*";
                excludes[count++] = value + "\\**";
            }
            scanner.setExcludes(excludes);
            log("Excluding files: " + this.excludeNames, Project.MSG_WARN);
        }
        scanner.scan();
        String[] srcFiles = scanner.getIncludedFiles();
        for (int j=0; j < srcFiles.length; j++) {
            String filename = srcFiles[j];
            log("Loading file: " + filename, Project.MSG_DEBUG);
            // The patterns run over the whole text, so provide and require calls inside JavaScript
            // comments count as well.
            String file = readFile(filename);
            Data data = new Data();
            data.filename = filename;

            match(patProvide, file, data.provides, providers, data);
            match(patRequire, file, data.requires);

            // filename is relative to srcDir, so only a root file directly in srcDir matches. It
            // goes first and is never passed to build, so its requires are not resolved, but its
            // provides still count as placed.
            if (filename.equals(rootFile)) {
                sorted.add(data);
            }
            else {
                list.add(data);
            }
        }

        // build dependency list
        for (Data data : list) {
            // Each file lands after everything it requires, depth first; independent files keep
            // the scanner's order.
            build(data, sorted, providers);
        }

        // write out filenames in dependency order
        StringBuffer buffer = new StringBuffer();
        for (Data data : sorted) {
            // Comma separated relative paths, root file first, e.g. main.js,widgets/Tree.js.
            if (buffer.length() > 0) {
                buffer.append(',');
            }
            buffer.append(data.filename);
        }
        String result = buffer.toString();
        log("Result: " + result, Project.MSG_WARN);
        getProject().setProperty(this.property, result);

    } // execute()

    /**
     * Build the list of files in order of dependency.
     *
     * @param data      dependency data for a file
     * @param list      list of files in order of dependency
     * @param providers list of source provider
     * @throws BuildException thrown if there is an unrecoverable error
     */
    private void build(Data data, List<Data> list, Map<String, Object> providers) throws BuildException {
        // if data is already in list then quick exit
        if (list.contains(data)) {
            return;
        }
        // place all requirements as soon as possible
        for (String require : data.requires) {
            Data next = (Data) providers.get(require);
            if (null == next) {
                log("Unable to find provider of: " + require, Project.MSG_ERR);
                throw new BuildException("Unable to find provide of: " + require);
            }
            // process files that contain this dependency
            if (!list.contains(next)) {
                // Requires must not form a cycle: a file is added only after its providers are
                // placed, so A requiring B requiring A keeps recursing.
                build(next, list, providers);
            }
        }
        // provides of data, this will always occur in order
        // based on the requires of other modules
        log("Placing file: " + data.filename, Project.MSG_DEBUG);
        // Added only after all its providers, so every file follows the files it needs.
        list.add(data);
    } // build(Data,List,Map)

    /**
     * Fill the list with tokens matched by the pattern.
     *
     * @param pattern pattern to use
     * @param input   string input to match
     * @param list    destination list
     */
    private void match(Pattern pattern, String input, List<String> list) {
        Matcher matcher = pattern.matcher(input);
        while(matcher.find()) {
            // extract namespace only
            String match = input.substring(matcher.start(), matcher.end());
            int start = match.indexOf('"');
            if (start == -1) {
                start = match.indexOf('\'');
            }
            int end = match.lastIndexOf('"');
            if (end == -1) {
                end = match.lastIndexOf('\'');
            }
            String value = match.substring(start + 1, end);
            list.add(value);
        }
    } // match(Pattern,String,List<String>)

    /**
     * Fill the list with tokens matched by the pattern and map each token
     * to the given source object.
     *
     * @param pattern pattern to use
     * @param input   string input to match
     * @param list    destination list
     * @param map     a map of sources
     * @param obj     the source object
     */
    private void match(Pattern pattern, String input, List<String> list, Map<String,Object> map, Object obj) {
        Matcher matcher = pattern.matcher(input);
        while(matcher.find()) {
            // extract namespace only
            String match = input.substring(matcher.start(), matcher.end());
            int start = match.indexOf('"');
            if (start == -1) {
                start = match.indexOf('\'');
            }
            int end = match.lastIndexOf('"');
            if (end == -1) {
                end = match.lastIndexOf('\'');
            }
            String value = match.substring(start + 1, end);
            list.add(value);
            map.put(value, obj);
        }
    } // match(Pattern,String,List<String>,Map<String,Object>,Object)

    /**
     * Read the file and return its contents.
     *
     * @param filename path to file relative to source directory
     * @return the file as a string
     */
    private String readFile(String filename) throws BuildException {
        BufferedReader reader = null;
        try {
            File srcFile = new File(this.srcDir, filename);
            reader = new BufferedReader(new FileReader(srcFile));
            // Byte length only sizes the buffer; FileReader decodes with the platform default
            // charset.
            int size = (int)srcFile.length();
            StringBuffer buffer = new StringBuffer(size);
            for (int c; (c = reader.read()) >= 0; ) {
                buffer.append((char)c);
            }
            return buffer.toString();
        }
        catch (FileNotFoundException e) {
            throw new BuildException("File not found: " + filename, e);
        }
        catch (IOException e) {
            throw new BuildException("Unable to read file: " + filename, e);
        }
        finally {
            if (null != reader) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                    // A close failure is only logged, since the content has already been read.
                    log("Unable to close file: " + filename, Project.MSG_ERR);
                }
            }
        }
    } // readFile(String):String


    /**
     * Dependency data.
     */
    private static class Data {
        /**
         * Filled by the two match calls in execute; filename is relative to srcDir.
         */
        List<String> provides = new ArrayList<String>();
        List<String> requires = new ArrayList<String>();
        String filename = null;
    } // class Data


} // class BuildJavaScriptDependencies
