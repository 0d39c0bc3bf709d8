/*
 * Builds, per locale, the list of descriptor panels for sites, channels and registered asset
 * types, and caches it in a static map. getDescriptorPanelList starts with four fixed metadata
 * panels, then scans every property sheet of every asset type specification in the registry. It
 * turns each sheet's "/descriptor..." scripts into at most one panel, kept only if its content
 * type name resolves to a ContentType. The bean getters and setters hold the resulting panel
 * fields.
 */
package com.garderen.ui.api.bean.descriptor;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeSpecification;
import com.garderen.as.ui.spf.PropertySheet;
import com.garderen.ui.util.ResourceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One panel entry; fixed panels fill property, name, type, content type name and index, while
 * script-built panels also get a class name and content type id.
 */
public class DescriptorPanel implements Serializable {
  private static final long serialVersionUID = 6888956550805810267L;
  private static final String DESCRIPTOR_ROOT = "/descriptor";
  private static final String DESCRIPTOR_PREFIX = DESCRIPTOR_ROOT + "/";
  /**
   * The prefix constants mirror the string literals the script loop checks, so a change to one
   * must be made to the other as well.
   */
  private static final String DESCRIPTOR_ATTRIBUTE_PREFIX = "/descriptorAttribute/";
  private static final String DESCRIPTOR_PROPERTY_PREFIX = "/descriptorProperty/";
  private static final String DESCRIPTOR_PANEL_PREFIX = "/descriptorPanel/index";
  /**
   * Fallback when the text after "/descriptorPanel/index" is not an integer, e.g.
   * "/descriptorPanel/indexabc" or "/descriptorPanel/index 7" (parseInt does not trim) both give
   * 500.
   */
  private static final Integer DEFAULT_PANEL_INDEX = Integer.valueOf(500);
  /**
   * Fixed site and channel metadata panels share index 20, and the localized ones share 30.
   */
  private static final Integer METADATA_PANEL_INDEX = Integer.valueOf(20);
  private static final Integer LOCALIZED_METADATA_PANEL_INDEX = Integer.valueOf(30);

  /**
   * Same text as the content type name given to the fixed metadata panels; those panels skip the
   * ContentType lookup, so their class name and content type id stay null.
   */
  public static final String DUMMY_METADATA_CT_NAME = "METADATA_CT_NAME";
  public static final String LOCALIZED_DESCRIPTOR_CT_NAME = "VgnExtLocalizedDescriptor";
  public static final String LOCALIZED_DESCRIPTOR_DYNAMIC_UC_FORM_ATTR_NAME = "ucform";
  public static final String LOCALIZED_DESCRIPTOR_METADATA_ATTR_NAME = "metadata";
  public static final String LOCALIZED_DESCRIPTOR_LANGUAGE_ATTR_NAME = "language";

  /**
   * Locale-keyed cache; the synchronized wrapper covers single get and put calls, and the cached
   * ArrayList itself is handed to every caller.
   */
  private static Map<Locale, List<DescriptorPanel>> descriptorPanels = Collections.synchronizedMap(new HashMap<>());

  private String typeName;
  private String contentTypeXmlName;
  /**
   * Filled from the id of the ContentType found by name, only for script-built panels.
   */
  private String contentTypeId;
  private String panelName;
  /**
   * Java class name taken from the matched ContentType's data.
   */
  private String className;
  private String propertyName;
  private String attributeName;
  /**
   * Comes from the index script, or from the fixed constants for the built-in panels.
   */
  private Integer panelIndex;

  public String getTypeName() {
    return this.typeName;
  }

  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }

  public String getContentTypeXmlName() {
    return this.contentTypeXmlName;
  }

  public void setContentTypeXmlName(String contentTypeXmlName) {
    this.contentTypeXmlName = contentTypeXmlName;
  }

  public String getContentTypeId() {
    return this.contentTypeId;
  }

  public void setContentTypeId(String contentTypeId) {
    this.contentTypeId = contentTypeId;
  }

  public String getPanelName() {
    return this.panelName;
  }

  public void setPanelName(String panelName) {
    this.panelName = panelName;
  }

  public String getClassName() {
    return this.className;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  public String getPropertyName() {
    return this.propertyName;
  }

  public void setPropertyName(String propertyName) {
    this.propertyName = propertyName;
  }

  public String getAttributeName() {
    return this.attributeName;
  }

  public void setAttributeName(String attributeName) {
    this.attributeName = attributeName;
  }

  public Integer getPanelIndex() {
    return this.panelIndex;
  }

  public void setPanelIndex(Integer panelIndex) {
    this.panelIndex = panelIndex;
  }

  /**
   * Returns the cached list for the locale when present; otherwise builds it as below, so callers
   * on a cache hit receive the same list instance.
   */
  public static List<DescriptorPanel> getDescriptorPanelList(Locale locale) throws ASException {
    List<DescriptorPanel> descriptorList = descriptorPanels.get(locale);

    if (descriptorList == null) {
      descriptorList = new ArrayList<>();
      DescriptorPanel siteMetadataPanel = new DescriptorPanel();
      siteMetadataPanel.setPropertyName("siteMetadata");
      siteMetadataPanel.setPanelName(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource", locale, "site.metadata.panel.name"));
      siteMetadataPanel.setTypeName("Site");
      siteMetadataPanel.setContentTypeXmlName("METADATA_CT_NAME");
      siteMetadataPanel.setPanelIndex(METADATA_PANEL_INDEX);
      descriptorList.add(siteMetadataPanel);

      DescriptorPanel channelMetadataPanel = new DescriptorPanel();
      channelMetadataPanel.setPropertyName("channelMetadata");
      channelMetadataPanel.setPanelName(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource", locale, "channel.metadata.panel.name"));
      channelMetadataPanel.setTypeName("Channel");
      channelMetadataPanel.setContentTypeXmlName("METADATA_CT_NAME");
      channelMetadataPanel.setPanelIndex(METADATA_PANEL_INDEX);
      descriptorList.add(channelMetadataPanel);

      DescriptorPanel siteLocalizedMetadataPanel = new DescriptorPanel();
      siteLocalizedMetadataPanel.setPropertyName("siteLocalizedMetadata");
      siteLocalizedMetadataPanel.setPanelName(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource", locale, "site.localized.metadata.panel.name"));
      siteLocalizedMetadataPanel.setTypeName("Site");
      siteLocalizedMetadataPanel.setContentTypeXmlName("VgnExtLocalizedDescriptor");
      siteLocalizedMetadataPanel.setPanelIndex(LOCALIZED_METADATA_PANEL_INDEX);
      descriptorList.add(siteLocalizedMetadataPanel);

      DescriptorPanel channelLocalizedMetadataPanel = new DescriptorPanel();
      channelLocalizedMetadataPanel.setPropertyName("channelLocalizedMetadata");
      channelLocalizedMetadataPanel.setPanelName(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource", locale, "channel.localized.metadata.panel.name"));
      channelLocalizedMetadataPanel.setTypeName("Channel");
      channelLocalizedMetadataPanel.setContentTypeXmlName("VgnExtLocalizedDescriptor");
      channelLocalizedMetadataPanel.setPanelIndex(LOCALIZED_METADATA_PANEL_INDEX);
      descriptorList.add(channelLocalizedMetadataPanel);

      // The registry map is raw, so each value is cast to a type specification below.
      ServiceProviderAssetTypeRegistry registry = ServiceProviderAssetTypeRegistry.getInstance();
      Map typeSpecMap = registry.getTypeSpecifications(locale);

      for (Object typeSpecObject : typeSpecMap.values())
      {
        ServiceProviderAssetTypeSpecification typeSpec = (ServiceProviderAssetTypeSpecification) typeSpecObject;
        PropertySheet[] sheets = typeSpec.getPropertySheets();

        // A specification with no property sheets contributes nothing.
        if (sheets != null) {
          for (PropertySheet sheet : sheets) {
            // Reset for each sheet, so a sheet yields at most one panel.
            DescriptorPanel descriptorPanel = null;
            // A property sheet declares a descriptor panel through its "/descriptor..." script entries
            String[] scripts = sheet.getScripts();
            if (scripts != null) {
              for (String script : scripts) {
                // The panel is created on the first script starting with "/descriptor"; scripts
                // before it are skipped, and later matching scripts overwrite earlier values.
                if ((script.startsWith("/descriptor")) && 
                  (descriptorPanel == null)) {
                  descriptorPanel = new DescriptorPanel();
                }

                // A script like "/descriptorX" still creates the panel but sets no field.
                if (null != descriptorPanel)
                {
                  if (script.startsWith("/descriptorAttribute/"))
                    descriptorPanel.setAttributeName(script.substring("/descriptorAttribute/".length()));
                  else if (script.startsWith("/descriptorProperty/"))
                    descriptorPanel.setPropertyName(script.substring("/descriptorProperty/".length()));
                  else if (script.startsWith("/descriptor/"))
                    descriptorPanel.setContentTypeXmlName(script.substring("/descriptor/".length()));
                  else if (script.startsWith("/descriptorPanel/index")) {
                    // For "/descriptorPanel/index40" this yields "40", stored as index 40.
                    String panelIndex = script.substring("/descriptorPanel/index".length());
                    try {
                      descriptorPanel.setPanelIndex(Integer.parseInt(panelIndex));
                    } catch (NumberFormatException e) {
                      descriptorPanel.setPanelIndex(DEFAULT_PANEL_INDEX);
                    }
                  }
                }
              }
            }
            // A panel whose scripts never gave a "/descriptor/" content type name is dropped here.
            if (descriptorPanel != null) {
              String contentTypeXmlName = descriptorPanel.getContentTypeXmlName();
              if (contentTypeXmlName != null) {
                // Title comes from the sheet and type name from its specification, overriding
                // nothing set by scripts.
                descriptorPanel.setPanelName(sheet.getTitle());
                descriptorPanel.setTypeName(typeSpec.getTypeName());
                // Example: scripts "/descriptor/Foo" and "/descriptorPanel/index40" give a panel
                // only if a content type named "Foo" exists; otherwise the panel is discarded.
                ContentType ct = (ContentType)ContentType.findByName(contentTypeXmlName);
                if (ct != null) {
                  descriptorPanel.setClassName(ct.getData().getJavaClassName());
                  descriptorPanel.setContentTypeId(ct.getId().getId());
                } else {
                  descriptorPanel = null;
                }
              } else {
                descriptorPanel = null;
              }
            }
            if (descriptorPanel != null)
              descriptorList.add(descriptorPanel);
          }
        }
      }
      // The list is stored after the loop. When the registry returns no specifications, nothing
      // is cached and the four built-in panels are rebuilt on every call.
      if (!typeSpecMap.isEmpty())
        descriptorPanels.put(locale, descriptorList);
    }
    // On a cache miss with an empty registry this list holds only the four fixed panels.
    return descriptorList;
  }
}
