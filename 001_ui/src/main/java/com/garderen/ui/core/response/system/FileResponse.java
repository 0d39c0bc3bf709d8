package com.garderen.ui.core.response.system;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.response.AbstractResponse;
import com.garderen.ui.core.transport.Transport;
import com.garderen.ui.service.Service;
import com.garderen.ui.util.IOUtil;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * Pulls in the contents of a file as a response
 * without processing the data in the file in any
 * way.
 */
public class FileResponse extends AbstractResponse
{
    /**
     * Constant definition for the key used in the data map
     */
    protected static final String FILE_PATH = "filePath";
    
    
    /**
     * Map the File to the proper key 
     * 
     * @param data Map to add the path to under a key
     * @param path File to load for the response
     */
    public static void prepareData(Map<String, Object> data, String path)
    {
        // Put the path under FILE_PATH so that load picks it up through getValue.
        data.put(FILE_PATH, path);
    }

    /**
     * File location on the server
     */
    protected String filePath = null;

    
    /**
     * Reads the response file and prints it directly to the 
     * output stream
     * 
     * @param transport The transport to write the response to
     * @param writer Writer to use when writing data
     * @param service The service holding the request 
     * 
     * @see com.garderen.ui.core.response.Response#createOutput(com.garderen.ui.core.transport.Transport, java.io.Writer, com.garderen.ui.service.Service)
     */
    @Override
    public void createOutput(Transport transport, Writer writer, Service service) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Creating output from file: " + getFilePath());
        }

        // File contents are copied through the transport's encoding writer. FileReader itself
        // decodes with the platform default charset.
        writer = transport.getEncodingWriter(writer);

        FileReader reader = null;
        try 
        {
            reader = new FileReader(getFilePath());
            IOUtil.readAndWrite(reader, writer);
        } 
        catch (FileNotFoundException e) 
        {
            // FileNotFoundException is caught before IOException because it is a subclass; the
            // reverse order would not compile.
            throw uiException("file.find.failure", getFilePath(), e);
        }
        catch (IOException e) 
        {
            throw uiException("file.io.failure", getFilePath(), e);
        }
        finally 
        {
            if (null != reader) 
            {
                try {
                    reader.close();
                } catch (IOException e) {
                    // A close failure is only logged, so it cannot replace an exception already
                    // thrown from the try block.
                    if (log.isEnabledFor(Level.ERROR))
                    {
                        log.error("Unable to close file: " + getFilePath(), e);
                    }
                }
            }
        }
    }

    
    /**
     * This method does not process the data, it only sets the file
     * path according to the data passed in.
     * 
     * @see com.garderen.ui.core.response.AbstractResponse#load(java.util.Map)
     */
    @Override
    public void load(Map<String, Object> data)
    {
        // super.load must run first so getValue sees the new data. With null data the old data
        // stays, but the path is still re-read.
        super.load(data);
        
        // If the data has no filePath entry, the path falls back to the request attribute of the
        // same name, and may be null.
        setFilePath(getValue(FILE_PATH));
    }
    
    
    /**
     * Set the name of the file
     * @param filePath File's path
     */
    public void setFilePath(String filePath) 
    {
        this.filePath = filePath;
    }

    /**
     * Get the name of the file
     * @return File's path
     */
    public String getFilePath() 
    {
        return filePath;
    }
}
