/*
 * Default file widget renderer: prepare turns the widget's root folder id into a folder path
 * through FolderLogic, and the getters expose the widget's extensions as a dot-prefixed array, its
 * default MIME type and its numeric storage type as a name. The root folder fields are only
 * assigned inside prepare, so their getters return null before prepare has run.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.as.client.javabean.Project;
import com.garderen.ui.api.logic.FolderLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.Service;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.widget.VUIFileWidget;
import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;

import java.io.Serializable;
import java.io.Writer;
import java.util.StringTokenizer;

import org.apache.log4j.Level;

/**
 * 
 * Default FileRenderer implementation
 *
 */
public class FileRenderer extends AbstractRenderer implements
		com.garderen.ui.vcm.widget.renderer.FileRenderer, Serializable {

	private static final long serialVersionUID = -5773964765318573942L;

	/**
	 * Both are filled by prepare; the path is assigned only when a folder is found for the id.
	 */
	private String _rootFolderId = null;
	private String _rootFolderPath = null;

	public FileRenderer() {
	}

	protected boolean prepare(Request request, Writer writer, Service service) {
		super.prepare(request, writer, service);
              
              // Retrieve the root folder path and store it along with the folder id
              _rootFolderId = ((VUIFileWidget)_widget).getRootFolder();
              // With no root folder id, no folder lookup is made.
              if(!StringUtil.isEmpty(_rootFolderId)) {
                FolderLogic logic = (FolderLogic)LogicFactory.getLogic(FolderLogic.class, request);
                try {
                  // A null folder and a UIException are both logged at error level, and neither
                  // assigns the path.
                  Project folder = logic.get(_rootFolderId);
                  if(null != folder) {
                    _rootFolderPath = folder.getProjectData().getProjectPath();
                  } else {
                    if(getLog().isEnabledFor(Level.ERROR)) {
                      getLog().error("Unable to retrieve folder by Id: "+_rootFolderId);
                    }
                  }
                } catch(UIException e) {
                  if(getLog().isEnabledFor(Level.ERROR)) {
                    getLog().error("Unable to retrieve folder by Id: "+_rootFolderId, e);
                  }
                }
              }
		// true is returned whether or not the folder lookup succeeded.
		return true;
	}

	public String getExtensions() {
		return ((VUIFileWidget)_widget).getExtensions();
	}

	/**
	 * Returns null when the widget has no extension list; otherwise tokens are trimmed and a dot
	 * is added only where missing, so doc, .pdf ,txt gives [.doc, .pdf, .txt].
	 */
	public String[] getFilterableExtensions() {
          String extList = getExtensions();
          String[] arrayList = null;
          if(null != extList) {
            // Split the comma separated extension list and give each entry a leading '.'
            StringTokenizer st = new StringTokenizer(extList, ",");
            if(null != st) {
              arrayList = new String[st.countTokens()];
              int count = 0;
              while(st.hasMoreTokens()) {
                String item = st.nextToken().trim();
                StringBuffer newList = new StringBuffer("");
                // check for the period and add it if it does not exist
                if(!item.startsWith(".")) {
                  newList.append(".");
                }
                // now add the actual extension string
                newList.append(item.trim());
                arrayList[count++] = newList.toString();
              }
            } else {
              arrayList = new String[1];
              // check for the period and add it if it does not exist
              if(!extList.startsWith(".")) {
                extList = "."+extList;
              }
              arrayList[0] = extList;
            }
          }
          return arrayList;
        }

	public String getDefaultMime() {
		return ((VUIFileWidget)_widget).getDefaultMime();
	}
	
	public String getRootFolderId() {
		return _rootFolderId;
	}
	
	public String getRootFolderPath() {
		return _rootFolderPath;
	}
	
	/**
	 * Maps the widget's numeric type: 0 gives file, 1 gives largeobject, and any other value gives
	 * null.
	 */
	public String getType() {
          String ret = null;
          int type = ((VUIFileWidget)_widget).getType();
          switch(type) {
            case 0:
              ret = "file";
              break;
            case 1:
              ret = "largeobject";
              break;
          }
          return ret;
	}
}
