/*
 * Serves archived versions of managed content to a UI layer. It lists the versions of an item and
 * the configured archive instances, fetches one version with chosen renditions, answers format and
 * MIME checks, and streams a view or a diff into the HTTP response. getarchiveversion returns the
 * fetched item in a one-entry map keyed by the requested id, and the view, support, format and
 * MIME methods unwrap it with that same id. processarchiverequest compares when both ids are
 * non-empty and views when only the first is; the compare path gets its HTML from getdiffdata.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.MimetypeRegistry;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.archive.ArchiveUtil;
import com.garderen.as.server.pluggable.archive.ArchiveItem;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ui.api.compare.DiffGenerator;
import com.garderen.ui.api.logic.ArchivedVersionLogic;
import com.garderen.ui.api.util.ArchivedUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.response.ResponseService;
import com.garderen.ui.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ArchivedVersionLogicImpl extends AbstractVcmLogic implements ArchivedVersionLogic {

	/**
	 * Attribute key whose value names the file when a view is sent as a download attachment.
	 */
	public static final String NAME_STR = "vcmSys-title";

	/**
	 * Wraps XML renditions so the browser shows them as read-only text; its byte length counts
	 * toward the response content length.
	 */
	public static final String TEXTAREA_START = "<textarea readonly='true' style='width: 95%; height: 95%;'>";

	public static final String TEXTAREA_END = "</textarea>";

	@Override
	public List<Map<String, Object>> list(String id, String archiveInstanceId) throws UIException {
		List<Map<String, Object>> archiveEditions = new ArrayList<Map<String, Object>>();

		// Only a non-empty id of exactly 40 characters with a non-empty instance id reaches the
		// archive; any other input returns the empty list, e.g. a 39-character id gives [].
		if (!StringUtil.isEmpty(id) && id.length() == 40 && !StringUtil.isEmpty(archiveInstanceId)) {
			ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(id);
			try {

				// Fetches every archived version of the referenced item from the instance's
				// properties; a null or empty result leaves the list empty.
				List<IArchiveItem> archiveItems = ArchiveUtil.getAllArchiveVersions(
						ArchivedUtil.getarchiveproperties(archiveInstanceId), vcmRef, true);
				ArchiveItem archiveItem;
				ArchiveItem.Attributes attributes;
				if (archiveItems != null && archiveItems.size() > 0) {
					for (IArchiveItem item : archiveItems) {
						// Each returned item is cast to ArchiveItem to read its attributes; a
						// ClassCastException is not among the four caught types and so propagates
						// unwrapped.
						archiveItem = (ArchiveItem) item;
						attributes = archiveItem.getAttributes();
						Map<String, Object> archiveEdition = new HashMap<String, Object>();
						archiveEdition.put("type", "ArchivedVersionData");
						archiveEdition.put("archiveItemId", attributes.getELItemId());
						archiveEdition.put("archiveItemVcmId", attributes.getId());
						archiveEdition.put("archiveJobName", attributes.getJobName());
						archiveEdition.put("archiver", attributes.getJobRequestor());
						archiveEdition.put("archiveItemName", attributes.getName());
						archiveEdition.put("archiveType", attributes.getTypeXmlName());
						// A display name of "StaticFile" in any letter case becomes "File"; any
						// other name, e.g. "Page", passes through unchanged.
						archiveEdition
								.put("archiveTypeName", attributes.getTypeDisplayName().equalsIgnoreCase("StaticFile") ? "File"
										: attributes.getTypeDisplayName());
						archiveEdition.put("archiveDate", attributes.getJobDate());
						archiveEdition.put("archiveItemVersionNumber", attributes.getELVersionNumber());
						archiveEdition.put("archiveInstanceId", archiveInstanceId);
						archiveEdition.put("contentManagementId", id);
						archiveEdition.put("archiveItemJobType", attributes.getJobType());
						archiveEditions.add(archiveEdition);
					}
				}

			} catch (ApplicationException e) {
				// All four checked failures are handled alike: logged, then wrapped under
				// archive.editions.list.failure.
				if (log.isErrorEnabled()) {
					log.error("Encountered error during fetch:: " + e);
				}
				throw uiException("archive.editions.list.failure", e);
			} catch (ValidationException e) {
				if (log.isErrorEnabled()) {
					log.error("Encountered error during fetch:: " + e);
				}
				throw uiException("archive.editions.list.failure", e);
			} catch (AuthorizationException e) {
				if (log.isErrorEnabled()) {
					log.error("Encountered error during fetch:: " + e);
				}
				throw uiException("archive.editions.list.failure", e);
			} catch (ConfigException e) {
				if (log.isErrorEnabled()) {
					log.error("Encountered error during fetch:: " + e);
				}
				throw uiException("archive.editions.list.failure", e);
			}
		}

		return archiveEditions;
	}

	@Override
	public Map<String, Object> getarchiveversion(String archiveItemId, String archiveInstanceId,
			String[] renditionFormats) throws UIException {
		// The single entry is keyed by archiveItemId, so callers look the item up with the same id
		// they passed in.
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			// Only the listed rendition formats are requested; the cast assumes the archive
			// returns an ArchiveItem.
			ArchiveItem archiveItem = (ArchiveItem) ArchiveUtil.getArchiveVersion(
					ArchivedUtil.getarchiveproperties(archiveInstanceId), archiveItemId, Arrays.asList(renditionFormats));
			result.put(archiveItemId, archiveItem);
			return result;
		} catch (ApplicationException e) {
			if (log.isErrorEnabled()) {
				log.error("Error retrieving the archived edition details");
			}
			throw uiException("archive.edition.deatils.failure", e);
		} catch (ValidationException e) {
			if (log.isErrorEnabled()) {
				log.error("Error retrieving the archived edition details");
			}
			throw uiException("archive.edition.deatils.failure", e);
		} catch (AuthorizationException e) {
			if (log.isErrorEnabled()) {
				log.error("Error retrieving the archived edition details");
			}
			throw uiException("archive.edition.deatils.failure", e);
		}
	}

	@Override
	public List<Map<String, Object>> getallarchiveinstances() throws UIException {
		List<Map<String, Object>> archiveInstances = new ArrayList<Map<String, Object>>();
		try {
			Map<String, ArchiveProperties> configuredArchInstances = ArchiveUtil.getArchives();
			Map<String, Object> archiveInstance = null;
			// Each configured instance key serves as both id and name of its entry.
			for (String key : configuredArchInstances.keySet()) {
				archiveInstance = new HashMap<String, Object>();
				archiveInstance.put("id", key);
				archiveInstance.put("name", key);
				archiveInstance.put("type", "ArchivedVersionData");
				archiveInstances.add(archiveInstance);
			}
			return archiveInstances;
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(" Encountered error during retrieval of the Configured Archive Instances:: " + e);
			}
			throw uiException("archive.instances.list.failure", e);
		}
	}

	@Override
	public Map<String, Object> getdiffdata(String firstVersionId, String secondVersionId, String archiveInstanceId,
			String formatType, String contextPath, Locale locale) throws UIException {
		Map<String, Object> map = new HashMap<String, Object>();
		boolean isHtmlBasedMimeType = false;

		try {
			IArchiveItem item1 = ArchiveUtil.getArchiveVersion(
					ArchivedUtil.getarchiveproperties(archiveInstanceId), firstVersionId, Arrays.asList(formatType));
			// Only the first version's MIME type decides HTML mode, and it applies to both inputs
			// of the diff.
			String firstVersionMimeType = item1.getRenditions().getRendition(formatType).getMimeType();
			if ("text/html".equalsIgnoreCase(firstVersionMimeType)) {
				isHtmlBasedMimeType = true;
			}

			IArchiveItem item2 = ArchiveUtil.getArchiveVersion(
					ArchivedUtil.getarchiveproperties(archiveInstanceId), secondVersionId, Arrays.asList(formatType));

			// Both rendition streams are passed to DiffGenerator and are not closed in this
			// method.
			InputStream firstVersion = item1.getRenditions().getRendition(formatType).getInputStream();
			InputStream secondVersion = item2.getRenditions().getRendition(formatType).getInputStream();

			String daisydiffOutput = DiffGenerator.generateDiff(firstVersion, secondVersion, formatType, contextPath,
					isHtmlBasedMimeType, locale);
			map.put("daisydiffOutput", daisydiffOutput);

			return map;

		} catch (ApplicationException e) {
			if (log.isErrorEnabled()) {
				log.error("Encountered error during diff data generation:: " + e);
			}
			throw uiException("archive.diff.report.failure", e);
		} catch (ValidationException e) {
			if (log.isErrorEnabled()) {
				log.error("Encountered error during diff data generation:: " + e);
			}
			throw uiException("archive.diff.report.failure", e);
		} catch (AuthorizationException e) {
			if (log.isErrorEnabled()) {
				log.error("Encountered error during diff data generation:: " + e);
			}
			throw uiException("archive.diff.report.failure", e);
		} catch (Exception e) {
			// Any other exception, runtime ones included, ends under the same
			// archive.diff.report.failure key.
			if (log.isErrorEnabled()) {
				log.error("Encountered error during diff data generation:: " + e);
			}
			throw uiException("archive.diff.report.failure", e);
		}
	}

	@Override
	public void processarchiverequest(String firstVersionId, String secondVersionId, String archiveInstanceId,
			String formatType, String contextPath, Request request) throws UIException {
		// Both ids set gives a compare; only the first set gives a view; an empty first id writes
		// nothing and throws nothing. E.g. ("a","") views "a", ("","b") does nothing.
		if (!StringUtil.isEmpty(secondVersionId) && !StringUtil.isEmpty(firstVersionId)) {
			processCompareRequest(firstVersionId, secondVersionId, archiveInstanceId, formatType, contextPath, request);
		} else if (!StringUtil.isEmpty(firstVersionId)) {
			processViewRequest(firstVersionId, archiveInstanceId, formatType, request);
		}
	}


	/**
	 * Chooses one of three response modes by the rendition's MIME type: XML is escaped inside a
	 * textarea, a type on the supported list is sent inline with that type, and anything else
	 * becomes an attachment named after the item's title. The body is copied in 1024-byte chunks,
	 * and the content length is the count of bytes actually written.
	 */
	private void processViewRequest(String archiveItemId, String archiveInstanceId, String archiveItemFormat,
			Request request) throws UIException {
		int read_len = 1024;
		byte[] data = new byte[read_len];
		int data_len = 0;
		InputStream inputStream = null;
		int totalBytesRead = 0;

		Map<String, Object> dataMap = getarchiveversion(archiveItemId, archiveInstanceId, new String[] { archiveItemFormat });
		ArchiveItem archiveItem = (ArchiveItem)dataMap.get(archiveItemId);
		// A missing item leaves the response untouched and returns without error.
		if( archiveItem != null)	{
			try {
				String vcmTitle = archiveItem.getAttributes().get(NAME_STR).toString();
				String mimeType = archiveItem.getRenditions().getRendition(archiveItemFormat).getMimeType();
				inputStream = archiveItem.getRenditions().getRendition(archiveItemFormat).getInputStream();
				List<String> supportedMimeTypes = ArchivedUtil.getArchiveViewSupportedMimeTypes();
				boolean isVCMSupported = supportedMimeTypes.contains(mimeType);
				ResponseService response = request.getService().getResponse();
				OutputStream outputStream = response.getOutputStream();
				// XML is tested first, so it is always wrapped even when it also appears on the
				// supported list, and no Content-Type header is set for it here.
				if ("application/xml".equalsIgnoreCase(mimeType)) {
					outputStream.write(TEXTAREA_START.getBytes());
					totalBytesRead += TEXTAREA_START.getBytes().length;
				} else if (null != mimeType && isVCMSupported) {
					// UTF-8 is declared whatever the stored content's encoding.
					response.setHeader("Content-Type", mimeType + ";charset=UTF-8");
				} else {
					response.setContentType("application/download");
					response.setHeader("Content-Disposition", "attachment;filename=\"" + vcmTitle + "\"");
				}

				boolean isXml = "application/xml".equalsIgnoreCase(mimeType);
				while ((data_len = inputStream.read(data, 0, read_len)) != -1) {
					if (isXml) {
						// Escaping can lengthen a chunk, so the count uses the escaped size: a
						// 1024-byte chunk holding ten '<' adds 1054.
						totalBytesRead += writeTextAreaContent(outputStream, data, data_len);
					} else {
						outputStream.write(data, 0, data_len);
						totalBytesRead += data_len;
					}
				}
				if (isXml) {
					outputStream.write(TEXTAREA_END.getBytes());
					totalBytesRead += TEXTAREA_END.getBytes().length;
				}
				// The content length is set only after the whole body has been written.
				response.setContentLength(totalBytesRead);
			} catch (IOException e) {
				if (log.isErrorEnabled()) {
					log.error(" Encountered error during archive view request processing:: " + e);
				}
				throw uiException("archive.view.compare.error", e);
			} catch (Exception exp) {
				// Runtime failures in this block, such as a missing title or rendition, surface as
				// archive.view.unknown.rendition with the requested format as argument.
				if(log.isErrorEnabled()) {
					log.error(" Encountered archive error during view request processing:: ", exp);
				}
				throw uiException("archive.view.unknown.rendition", archiveItemFormat, exp);
			} finally {
					// A failure while closing is only logged, so it never replaces an exception
					// already thrown from the try block.
					try {
						if (inputStream != null) {
							inputStream.close();
						}
					} catch (IOException e) {
						if (log.isErrorEnabled()) {
							log.error(" Encountered error during archive view request processing:: "
									+ "closing the stream " + e);
						}
					}
				}
			}
	}
		
		
	/**
	 * Escapes <, > and & byte by byte, so content cannot end the surrounding textarea. It returns
	 * the number of bytes written after escaping: "a<b" is 3 bytes in and "a&lt;b" is 6 bytes out.
	 * In UTF-8 input, bytes of multi-byte characters are all 0x80 or above, so they never match
	 * these ASCII cases.
	 */
	private static int writeTextAreaContent(OutputStream out, byte[] data, int len) throws IOException {
		// Sized for the unescaped chunk and grows as escapes expand it; the finished chunk is
		// written to the output in one call.
		ByteArrayOutputStream buf = new ByteArrayOutputStream(len);
		for (int i = 0; i < len; i++) {
			switch (data[i]) {
			case '<':
				buf.write("&lt;".getBytes());
				break;
			case '>':
				buf.write("&gt;".getBytes());
				break;
			case '&':
				buf.write("&amp;".getBytes());
				break;
			default:
				buf.write(data[i]);
				break;
			}
		}
		buf.writeTo(out);
		return buf.size();
	}

	/**
	 * Writes the diff HTML, encoded as UTF-8, in 1024-byte chunks and sets the content length to
	 * the byte count, not the character count: a lone "é" is 1 character but 2 bytes. An empty
	 * diff writes nothing and leaves the length unset.
	 */
	private void processCompareRequest(String firstVersionId, String secondVersionId, String archiveInstanceId,
			String archiveItemFormat, String contextPath, Request request) throws UIException {
		InputStream is = null;
		int read_len = 1024;
		byte[] data = new byte[read_len];
		int data_len = 0;
		int totalBytesRead = 0;

		ResponseService response = request.getService().getResponse();
		// Diff failures are thrown from getdiffdata before any byte reaches the response.
		Map<String, Object> diffdata = getdiffdata(firstVersionId, secondVersionId, archiveInstanceId, archiveItemFormat,
				contextPath, request.getLocale());
		String daisydiffOutput = diffdata.get("daisydiffOutput").toString();
		try {
			if (!StringUtil.isEmpty(daisydiffOutput)) {
				is = new ByteArrayInputStream(daisydiffOutput.getBytes("UTF-8"));
				while ((data_len = is.read(data, 0, read_len)) != -1) {
					response.getOutputStream().write(data, 0, data_len);
					totalBytesRead += data_len;
				}
				response.setContentLength(totalBytesRead);
			}
		} catch (UnsupportedEncodingException e) {
			if (log.isErrorEnabled()) {
				log.error(" Error during version view : " + e);
			}
			throw uiException("version.view.error", e);
		} catch (IOException e) {
			if (log.isErrorEnabled()) {
				log.error(" Error during version view: " + e);
			}
			throw uiException("version.view.error", e);
		}
	}

	/**
	 * The format falls back to the default when null or empty. If the first version has the
	 * rendition and the registry rejects its MIME type, the result holds only
	 * isMimeTypeSupported=false and type, and the second version is never fetched. If the first
	 * lacks the rendition, the MIME flag stays true and the second is still checked.
	 */
	@Override
	public Map<String, Object> iscomparesupported(String firstVersion, String secondVersion, String archiveInstanceId,
			String archiveItemFormat, String defaultPrimaryRendition) throws UIException {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		ArchiveItem firstArchiveItem = null;
		ArchiveItem secondArchiveItem = null;

		ArchiveItem.Renditions firstArchiveItemRenditions = null;
		ArchiveItem.Renditions secondArchiveItemRenditions = null;

		boolean isPrimarySupported = false;
		boolean isSecondarySupported = false;
		// Starts true so that a missing first rendition alone does not mark the MIME type
		// unsupported.
		boolean isMimeTypeSupported = true;

		archiveItemFormat = (archiveItemFormat != null && archiveItemFormat.length() > 0) ? archiveItemFormat
				: defaultPrimaryRendition;
		String[] renditionFormatArray = { archiveItemFormat };

		Map<String, Object> firstArchiveItemMap = getarchiveversion(firstVersion, archiveInstanceId,
				renditionFormatArray);
		firstArchiveItem = (ArchiveItem) firstArchiveItemMap.get(firstVersion);
		firstArchiveItemRenditions = firstArchiveItem.getRenditions();
		if (firstArchiveItemRenditions != null && firstArchiveItemRenditions.getRendition(archiveItemFormat) != null) {
			isPrimarySupported = true;
			isMimeTypeSupported = MimetypeRegistry.getInstance()
					.isMimeTypeSupportedForCompare(
							firstArchiveItemRenditions.getRendition(archiveItemFormat).getMimeType());
		}

		if (!isMimeTypeSupported) {
			dataMap.put("isMimeTypeSupported", isMimeTypeSupported);
			dataMap.put("type", "ArchivedVersionData");
			return dataMap;
		}

		Map<String, Object> secondArchiveItemMap = getarchiveversion(secondVersion, archiveInstanceId,
				renditionFormatArray);
		secondArchiveItem = (ArchiveItem) secondArchiveItemMap.get(secondVersion);
		secondArchiveItemRenditions = secondArchiveItem.getRenditions();
		// The second version needs only the rendition to exist; its MIME type is not checked.
		if (secondArchiveItemRenditions != null && secondArchiveItemRenditions.getRendition(archiveItemFormat) != null) {
			isSecondarySupported = true;
		}

		dataMap.put("isPrimarySupported", isPrimarySupported);
		dataMap.put("isSecondarySupported", isSecondarySupported);
		dataMap.put("isMimeTypeSupported", isMimeTypeSupported);
		dataMap.put("type", "ArchivedVersionData");

		return dataMap;
	}

	/**
	 * Reports all rendition names of the fetched item as a JSON array under supportedFormats;
	 * isRenditionSupported is set only when true and is absent otherwise, never false.
	 */
	@Override
	public Map<String, Object> listarchiveitemformats(String archiveItemId, String archiveInstanceId,
			String renditionFormat, String defaultPrimaryRendition) throws UIException {
		Map<String, Object> result = new HashMap<String, Object>();

		// Null or "" falls back to the default rendition; any non-empty value is used as given.
		renditionFormat = (renditionFormat != null && renditionFormat.length() > 0) ? renditionFormat
				: defaultPrimaryRendition;

		Map<String, Object> archiveItemMap = getarchiveversion(archiveItemId, archiveInstanceId,
				new String[] { renditionFormat });
		ArchiveItem archiveItem = (ArchiveItem) archiveItemMap.get(archiveItemId);
		ArchiveItem.Renditions renditions = archiveItem.getRenditions();
		if (renditions != null) {
			String formats = DiffGenerator.getItemsJsonArray(renditions.getNames());
			result.put("supportedFormats", formats);
			if (renditions.getRendition(renditionFormat) != null) {
				result.put("isRenditionSupported", true);
			}
		}

		result.put("type", "ArchivedVersionData");
		return result;
	}

	/**
	 * The mimeType key is set only when the item has a rendition in the requested format.
	 */
	@Override
	public Map<String, Object> getmimetype(String archiveItemId, String archiveInstanceId, String archiveItemFormat)
			throws UIException {
		Map<String, Object> data = new HashMap<String, Object>();

		Map<String, Object> archiveItemMap = getarchiveversion(archiveItemId, archiveInstanceId,
				new String[] { archiveItemFormat });
		ArchiveItem archiveItem = (ArchiveItem) archiveItemMap.get(archiveItemId);

		ArchiveItem.Renditions renditions = archiveItem.getRenditions();
		String mimeType;

		if (null != renditions && null != renditions.getRendition(archiveItemFormat)) {
			mimeType = renditions.getRendition(archiveItemFormat).getMimeType();
			data.put("mimeType", mimeType);
		}

		data.put("type", "ArchivedVersionData");
		return data;
	}

}
