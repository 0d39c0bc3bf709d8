package com.garderen.ui.api.logic.management;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ui.api.logic.DownloadLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnException;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Level;

/**
 * Implementation of DownloadLogic.
 * 
 */
public class DownloadLogicImpl extends AbstractVcmLogic implements
   DownloadLogic
{
    /**
     * Buffer size for reading in/writing out.
     */
    protected static final int BUFFER_SIZE = 8192;

    /**
     * Directory in which sources are being downloaded.
     */
    protected static final String DOWNLOAD_DIR = "file_downloads"
       + File.separator + "temp";

    /**
     * Key to find the Path to the downloadable file.
     */
    protected static final String DOWNLOAD_FILE_PATH = "filePath";

    /**
     * Key for relative file path of the zip file.
     */
    protected static final String KEY_REL_FILE_PATH = "relFilePath";

    /**
     * Key for name of zip file for download.
     */
    protected static final String KEY_FILE_NAME = "fileName";

    /**
     * System property for line separator.
     */
    protected static final String LINE_SEPERATOR = (String)System
            .getProperty("line.separator");

    /**
     * Define space indent in the summary.
     */
    protected static final String SPACE_INDENT = " ";
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> downloadStaticContent(List<String> cmIdList)
            throws UIException
    {
        // Fails before any file or directory is created when the id list is null or empty.
        verifyMandatoryInputs(cmIdList);
        List<String> incArtifacts = new ArrayList<String>();
        List<String> ignoredArtifacts = new ArrayList<String>();
        ZipOutputStream zipStream = null;
        Map<String, String> downloadMap = new HashMap<String, String>();
        boolean deleteZip = false;
        String zipFile = null;
        try
        {
            String zipPath = getZipFilePath();
            String fileName = getZipFileName(zipPath);
            zipFile = zipPath + File.separator + fileName;
            FileOutputStream fileOutStream = new FileOutputStream(zipFile);
            zipStream = new ZipOutputStream(new BufferedOutputStream(fileOutStream,
                    BUFFER_SIZE));
            // The returned map gives the archive location relative to the working directory, plus
            // its file name, not an absolute path.
            downloadMap.put(KEY_REL_FILE_PATH, DOWNLOAD_DIR);
            downloadMap.put(KEY_FILE_NAME, fileName);

            ManagedObjectLogic managedObjLogic = (ManagedObjectLogic)LogicFactory
                    .getLogic(ManagedObjectLogic.class, this.getRequest());
            // Ids that resolve to nothing or to a non-static-file object are skipped silently and
            // appear in neither summary list.
            for (String id : cmIdList)
            {
                ManagedObject managedObject = managedObjLogic
                        .findByContentManagementId(id, false);
                if (managedObject == null
                        || !(managedObject instanceof StaticFile))
                {
                    continue;
                }
                StaticFile staticFile = (StaticFile)managedObject;
                // A null folder name makes the entry name the plain file name.
                addToZipFile(zipStream, staticFile, null, incArtifacts,
                        ignoredArtifacts);
            }
            // The summary is written after all files, so it is the last entry in the archive.
            addSummaryToZipFile(zipStream, incArtifacts, ignoredArtifacts);
        } catch (VgnException ae)
        {
            // Marks the partial archive for deletion in finally; the failure is still rethrown to
            // the caller.
            deleteZip = true;
            if (log.isEnabledFor(Level.ERROR))
            {
                log.error(ae, ae);
            }

            throw uiException("staticcontent.download.failure", ae);
        } catch (java.lang.Throwable ex)
        {
            deleteZip = true;
            if (log.isEnabledFor(Level.ERROR))
            {
                log.error(ex, ex);
            }

            throw uiException("staticcontent.download.failure", ex);
        } finally
        {
            if (zipStream != null)
            {
                try
                {
                    // The stream is closed before any delete so the file is released. On success,
                    // closing is also what writes the zip central directory. If close throws, the
                    // error is logged, the delete step is skipped and a successful download fails.
                    zipStream.close();
                    if (deleteZip && !StringUtil.isEmpty(zipFile))
                    {
                        File zip = new File(zipFile);
                        if (!zip.delete())
                        {
                            if (log.isErrorEnabled())
                            {
                                log.error("Unable to delete zip file");
                            }
                        }
                    }
                } catch (IOException ignore)
                {
                    if (log.isErrorEnabled())
                    {
                        log.error("Error while closing the stream", ignore);
                    }
                    if (!deleteZip)
                    {
                        throw uiException("staticcontent.download.failure", ignore);
                    }
                }
            }
        }
        return downloadMap;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getResourceBaseName()
    {
        return "com.garderen.ui.api.l10n.VCMResource";
    }

    /**
     * Returns absolute path of the generated zip folder.
     * 
     * @return String path of the zip file
     * @throws ConfigException A configuration exception
     */
    protected String getZipFilePath() throws ConfigException
    {
        String workingDir = ConfigUtil.getASComponent()
                .getWorkingDirectory();
        String downloadDir = workingDir + File.separator + DOWNLOAD_DIR;
        File file = new File(downloadDir);
        if (!file.exists())
        {
            // A failure to create the directory is only logged. The FileOutputStream opened
            // afterwards then fails and the whole download fails.
            if (!file.mkdirs())
            {
                if (log.isErrorEnabled())
                {
                    log.error("Unable to make directories");
                }
            }
        }
        return downloadDir;
    }

    /**
     * Returns the name of a zip file newly created in the given path.
     * @param filePath File path to create the zip File
     * @return String zipFileName
     */
    protected String getZipFileName(String filePath)
    {
        String zipFileName = null;
        File zipFile = null;
        String fileNamePrefix = ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                getLocale(), "download.zip.file.name");
        // An empty path makes the existence check relative to the process's current directory.
        if (!StringUtil.isEmpty(filePath))
        {
            filePath = filePath + File.separator;
        }
        else
        {
            filePath = "";
        }
        // Builds prefix_<current millis>.zip and retries until a file of that name is newly
        // created. A collision just waits for the clock to move on.
        do
        {
            zipFileName = fileNamePrefix + "_" + System.currentTimeMillis()
                    + ".zip";
            zipFile = new File(filePath + zipFileName);
        } while (!createIfAbsent(zipFile));
        return zipFileName;
    }

    /**
     * Atomically creates the file if it does not exist. An I/O error ends the search;
     * opening the file afterwards then reports it.
     */
    private boolean createIfAbsent(File file)
    {
        try
        {
            return file.createNewFile();
        } catch (IOException e)
        {
            return true;
        }
    }

    /**
     *  Adds file content based on file to the zip stream.
     *  
     * @param zStream
     * @param staticFile
     * @param folderName
     * @param incArtifacts
     * @param ignoredArtifacts
     * @throws ApplicationException
     * @throws ValidationException
     * @throws IOException
     */
    protected void addToZipFile(ZipOutputStream zStream,
                	StaticFile staticFile,
                	String folderName,
                	List<String> incArtifacts,
                	List<String> ignoredArtifacts)
                    throws ApplicationException,
                	ValidationException,
                	IOException
    {
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead = -1;
        InputStream sfStream = null;
        ZipEntry zipEntry = null;
        try
        {
        	String fileName = staticFile.getName();
        	if (folderName != null && folderName.length() > 0)
        	{
        		fileName = folderName + File.separator + fileName;
        	}
		// ZipOutputStream rejects a second entry with the same name. Later files with an already
		// used name are therefore recorded as ignored instead of zipped, and the first one is
		// kept.
		if (incArtifacts.contains(fileName))
		{
			ignoredArtifacts.add(fileName);
			return;
		}
		// The name is recorded before the contents are read. A read failure still aborts the whole
		// download through the caller.
		incArtifacts.add(fileName);
		sfStream = staticFile.getFileContents();
        	zipEntry = new ZipEntry(fileName);
            zStream.putNextEntry(zipEntry);
            while ((bytesRead = sfStream.read(buffer)) != -1)
            {
                zStream.write(buffer, 0, bytesRead);
            }
        } finally
        {
            if (sfStream != null)
            {
                try
                {
                    sfStream.close();
                } catch (IOException ignore)
                {
                    if (log.isErrorEnabled())
                    {
                        log.error("Error while closing the stream", ignore);
                    }
                }
                
            }
            // closeEntry runs only if an entry was started, and it runs even when copying the
            // contents failed part way.
            if (zipEntry != null)
            {
                try
        	{
                    zStream.closeEntry();
        	} catch (IOException e)
        	{
        	    if (log.isErrorEnabled())
                    {
                        log.error("Error while closing the stream", e);
                    }
                    throw e;
        	}
            }
        }
        
    }
    
    /**
     * To verify if mandatory fields are supplied for creating zip file.
     * 
     * @param cmIdList
     *            List<String> list of content management ids
     * @throws UIException
     *             A ui exception
     */
    protected void verifyMandatoryInputs(List<String> cmIdList)
            throws UIException
    {
        if (cmIdList == null || cmIdList.isEmpty())
        {
            if (log.isEnabledFor(Level.ERROR))
            {
                log
                        .error("Could not zip and download content as "
                                + "content list is not supplied");
            }
            throw uiException("download.mandatory.cmids.failure", null);
        }
    }
    /**
     * Creates and adds a summary file to the zip file with the artifacts
     * included and the artifacts that are not included.
     * 
     * @param zipStream
     *            zip output stream
     * @param incArtifacts
     *            artifacts included in the zip file
     * @param ignoredArtifacts
     *            artifacts that were not included in the zip file
     * @throws IOException
     */
    protected void addSummaryToZipFile(ZipOutputStream zipStream,
    	    List<String> incArtifacts, List<String> ignoredArtifacts)
                throws IOException
{
    byte[] buffer = new byte[BUFFER_SIZE];
    int bytesRead = -1;
    ZipEntry zipEntry = null;
    StringBuilder summary = new StringBuilder();
    int index = -1;

    if (incArtifacts != null && incArtifacts.size() > 0)
    {
	// Information for the artifacts included in the download.
	String incHeader = ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
		getLocale(), "download.summary.header.included");
	summary.append(incHeader).append(LINE_SEPERATOR);

	for (String contentName : incArtifacts)
	{
	    // Drops everything up to the first separator only. With "/" as separator, "a/b/c.txt" is
	    // listed as "b/c.txt".
	    index = contentName.indexOf(File.separator);
	    if (index > -1)
	    {
		contentName = contentName.substring(index + 1);
	    }
	    summary.append(SPACE_INDENT).append(contentName)
		    .append(LINE_SEPERATOR);
	}

	// The blank line separating the two sections is written only when the included section exists.
	summary.append(LINE_SEPERATOR);
    }

    if (ignoredArtifacts != null && ignoredArtifacts.size() > 0)
    {
	// Information for the artifacts excluded from the download.
	String excludedHeader = ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
		getLocale(), "download.summary.header.excluded");
	summary.append(excludedHeader).append(LINE_SEPERATOR);

	for (String contentName : ignoredArtifacts)
	{
	    index = contentName.indexOf(File.separator);
	    if (index > -1)
	    {
		contentName = contentName.substring(index + 1);
	    }
	    summary.append(SPACE_INDENT).append(contentName)
		    .append(LINE_SEPERATOR);
	}
    }

    // With both lists empty, no summary entry is added at all.
    if (summary.length() == 0)
    {
	return;
    }

    try
    {
	String summaryFileName = ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
		getLocale(), "download.summary.file.name");
	// Encoded as UTF-8 whatever the platform default charset is, while the line separators follow
	// the server's platform.
	byte[] summaryBytes = summary.toString().getBytes("UTF-8");

	ByteArrayInputStream summaryStream = new ByteArrayInputStream(
		summaryBytes);
	zipEntry = new ZipEntry(summaryFileName);
	zipStream.putNextEntry(zipEntry);
	while ((bytesRead = summaryStream.read(buffer)) != -1)
	{
	    zipStream.write(buffer, 0, bytesRead);
	}
    } finally
    {
	if (zipEntry != null)
	{
	    try
	    {
		zipStream.closeEntry();
	    } catch (IOException e)
	    {
		if (log.isErrorEnabled())
		{
		    log.error("Error while closing the stream", e);
		}
	    }
	}
    }
}
}
