/*
 * Runs a multi-step wizard that pushes content from one source managed object to other target
 * objects. process reads the requested step number from the request. Step 1 collects the source
 * object's sharable attributes and the association settings its object type allows. Step 2 turns
 * the user's comma-separated setting choices into boolean flags and builds the list of translation
 * targets, taken either from explicit target ids or from the source's translation group. Every
 * step ends by preparing the same template, and the target ids are copied back into data so the
 * next request can send them again.
 */
package com.garderen.ui.vcm.action.wizard;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ThumbnailFormat;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.action.wizard.AbstractWizard;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class is a wizard for synchronize contents action.
 */
public class SynchronizeWizard extends AbstractWizard {
  /**
   * Template key given to TemplateResponse.prepareData in every branch of process.
   */
  private static final String WIZARD_KEY = "vcm-wizard-synchronize";
  
  public static final String SHARABLE_ATTRIBUTES_KEY = "vui.wizard.synchronize.sharable.attributes";
  public static final String ASSOCIATION_SETTINGS_KEY = "vui.wizard.synchronize.association.settings";
  public static final String SHARABLE_ATTRIBUTES_SELECTED_ITEMS = "vui.wizard.synchronize.sharable.attributes.selected";
  /**
   * Request attribute holding the chosen association settings as a comma-separated list of the
   * three setting ids below, for example "pushChannels,pushCategories".
   */
  public static final String ASSOCIATED_SETTINGS_SELECTED_ITEMS = "vui.wizard.synchronize.associated.settings.selected";
  public static final String SYNCHRONIZED_SOURCE_ID_KEY = "synchronizeSourceId";
  public static final String SYNCHRONIZED_TARGET_IDS_KEY = "synchronizeTargetIds";
  /**
   * These three values are both the ids offered to the user by populateData and the tokens that
   * step 2 of process matches against the selection.
   */
  public static final String ASSOCIATED_SETTINGS_VALUE_PUSH_CHANNELS = "pushChannels";
  public static final String ASSOCIATED_SETTINGS_VALUE_PUSH_CATEGORIES = "pushCategories";
  public static final String ASSOCIATED_SETTINGS_VALUE_PUSH_SCHEDULED_DATES = "pushScheduledDates";
  /**
   * Flags that step 2 puts into data with the value true only when the matching setting was
   * selected; a setting that was not chosen leaves its key absent rather than false.
   */
  public static final String IS_PUSH_CHANNELS = "isPushChannels";
  public static final String IS_PUSH_CATEGORIES = "isPushCategories";
  public static final String IS_PUSH_SCHEDULED_DATES = "isPushScheduledDates";
  /**
   * Data key for the list of per-target maps built in populateTranslations; each map uses the five
   * keys that follow.
   */
  public static final String SYNCHRONIZABLE_TRANSLATIONS_KEY = "synchronizableTranslations";
  public static final String ID_KEY = "id";
  public static final String NAME_KEY = "name";
  public static final String LANGUAGE_ID_KEY = "languageId";
  public static final String LANGUAGE_NAME_KEY = "languageName";
  public static final String LANGUAGE_FLAG_PATH_KEY = "languageFlagPath";
  
  /**
   * Separator for both the selected settings and the target id lists.
   */
  private static final String COMMA = ",";
 
  /**
   * {@inheritDoc}
   */
  protected String getResourceBaseName() {
    return "com.garderen.ui.vcm.l10n.WizardResource";
  }

  /**
   * Accepts every request; process and finish throw synchronize.validation.error when this returns
   * false, so any real checks belong here.
   */
  protected boolean validate(Request request, Method method,
      Map<String, Object> data) throws UIException {
    return true;
  }

  public void process(Request request, Method method, Map<String, Object> data)
      throws UIException {
    Locale locale = request.getLocale();
    // prepare runs before validation and step handling, the same order that cancel and finish use.
    prepare(request, method, data);

    if (!validate(request, method, data))
      throw uiException(request.getLocale(), "synchronize.validation.error", null);

    // Integer.parseInt throws NumberFormatException when the step attribute is missing or not
    // numeric, so every request must carry it.
    int nextStep = Integer.parseInt(request.getAttribute("vui.wizard.nextStep"));

    // The source id and target ids are read again on each request, so each step's page must send
    // them back.
    String synchronizeSourceId = request.getAttribute(SYNCHRONIZED_SOURCE_ID_KEY);
    String synchronizeTargetIds = request.getAttribute(SYNCHRONIZED_TARGET_IDS_KEY);

    switch (nextStep) {
      case 1:
        populateData(synchronizeSourceId, data, locale);

        // The target ids are copied into data so the template can carry them into the step 2
        // request.
        data.put(SYNCHRONIZED_TARGET_IDS_KEY, synchronizeTargetIds);

        TemplateResponse.prepareData(data, WIZARD_KEY);
        break;

      case 2:

        // An empty selection splits into one empty token that matches nothing, so no flags are
        // set; a missing attribute makes split fail with a NullPointerException.
        String associatedSettingsSelected = request.getAttribute(ASSOCIATED_SETTINGS_SELECTED_ITEMS);
        
        String[] associatedSettingsArr = associatedSettingsSelected.split(COMMA);

        // Matching is exact and case-sensitive, so "pushChannels, pushCategories" with a space
        // sets only the channels flag. Unknown tokens are ignored, and a duplicate just sets the
        // same flag again.
        for (String associatedSetting : associatedSettingsArr) {

          if (ASSOCIATED_SETTINGS_VALUE_PUSH_CHANNELS.equals(associatedSetting)) {
            data.put(IS_PUSH_CHANNELS, true);
          } else if (ASSOCIATED_SETTINGS_VALUE_PUSH_CATEGORIES.equals(associatedSetting)) {
            data.put(IS_PUSH_CATEGORIES, true);
          } else if (ASSOCIATED_SETTINGS_VALUE_PUSH_SCHEDULED_DATES.equals(associatedSetting)) {
            data.put(IS_PUSH_SCHEDULED_DATES, true);
          }
        }
        
        populateTranslations(synchronizeSourceId, synchronizeTargetIds, data, locale);

        data.put(SYNCHRONIZED_TARGET_IDS_KEY, synchronizeTargetIds);

        TemplateResponse.prepareData(data, WIZARD_KEY);
        break;

      // Any other step number only prepares the template and adds nothing to data.
      default:
        TemplateResponse.prepareData(data, WIZARD_KEY);
        break;
    }
  }

  /**
   * Builds the list of targets the source can be synchronized to and stores it under
   * SYNCHRONIZABLE_TRANSLATIONS_KEY. Each entry holds the target's id, name, locale id, localized
   * language name and tiny flag thumbnail URI.
   */
  private void populateTranslations(String synchronizeSourceId, String synchronizeTargetIds, Map<String, Object> data, Locale locale) throws UIException {
    
      try {
        List<ManagedObjectVCMRef> targetRefList = new ArrayList<ManagedObjectVCMRef>();
        // With no explicit ids, the targets are the members of the source's translation group. A
        // source with no group gives an empty list.
        if (StringUtil.isEmpty(synchronizeTargetIds)) { // get targetRefList from translation group
          TranslationGroup tg = TranslationGroup.findByMember(new ManagedObjectVCMRef(synchronizeSourceId));

          if (tg != null) {
            List<TranslationGroupMember> translationGroupMembers = tg.getMembers();

            for (TranslationGroupMember member : translationGroupMembers) {
              targetRefList.add(member.getContentManagementId());
            }
          }  
        } else { //get targetRefList from target ids
          // Tokens that fail GUID.isValid are dropped silently, so "x,<valid guid>" keeps only the
          // second token.
          String[] targetIdArray = synchronizeTargetIds.split(COMMA);

          for (String targetId : targetIdArray) {
            if (GUID.isValid(targetId)) {
              targetRefList.add(new ManagedObjectVCMRef(targetId));
            }
          }
        }

        List<Map<String, String>> translationsList = new ArrayList<Map<String, String>>();
        AsLocaleRef currentLocale = new AsLocaleRef(locale);

        for (ManagedObjectVCMRef targetRef : targetRefList) {

          // The source itself is skipped, whether it came in as a group member or as one of the
          // listed ids. The check is plain string equality on the id.
          if (!targetRef.getId().equals(synchronizeSourceId)) {
            ManagedObject target = ManagedObject.findByContentManagementId(targetRef, RequestParameters.getImmutableInstanceTopRelationOnly());
            
            Map<String, String> result = new HashMap<String, String>();
            result.put(ID_KEY, targetRef.getId());
            result.put(NAME_KEY, target.getName());
            
            AsLocaleRef asLocaleRef = target.getLocale();
            // A target without a locale still gets an entry, with its three language fields set to
            // null.
            AsLocale asLocale = asLocaleRef != null ? asLocaleRef.getAsLocale(): null;
                                               
            result.put(LANGUAGE_ID_KEY, asLocaleRef != null ? asLocaleRef.getId() : null);
            result.put(LANGUAGE_NAME_KEY, asLocale != null ? asLocale.getName(currentLocale) : null);
            result.put(LANGUAGE_FLAG_PATH_KEY, asLocale != null ? asLocale.getThumbnailUri(ThumbnailSize.TINY, ThumbnailFormat.DEFAULT).toString() : null);
            
            translationsList.add(result);
          }
        }

        // The list is stored even when it is empty, so the template always finds the key.
        data.put(SYNCHRONIZABLE_TRANSLATIONS_KEY, translationsList);
      } catch (ASException ex) {
        if (log.isErrorEnabled()) {
          log.error(ResourceUtil.getMessage(
            "com.garderen.ui.vcm.l10n.WizardResource", locale,
            "synchronize.wizard.error"), ex);
        }
        throw uiException(locale, "synchronize.wizard.error", ex);
      }
    }
  

  /**
   * Fills SHARABLE_ATTRIBUTES_KEY and ASSOCIATION_SETTINGS_KEY with lists of id/name maps for the
   * step 1 page.
   */
  private void populateData(String synchronizeSourceId, Map<String, Object> data, Locale locale) throws UIException {
    List<Map<String, String>> sharableAttrs = new ArrayList<Map<String, String>>();
    List<Map<String, String>> assocSettings = new ArrayList<Map<String, String>>();
    try {
      ManagedObjectVCMRef ref = new ManagedObjectVCMRef(synchronizeSourceId);

      // When the object is not found, both lists stay empty but are still put into data after the
      // try block.
      ManagedObject obj = ref.retrieveManagedObject();

      if (null != obj) {
        
        //populate attributes of currently edited managed object.
        AttributeDefinitionData[] attrData = obj.getObjectType().getAllAttributeDefinitions(false);
        
        for (AttributeDefinitionData attr : attrData) {
          
          // Only sharable attributes are listed. The id is the attribute name, which is what the
          // page sends back, and the name is its display name in the request locale.
          if (attr.getSharable()) {
            Map<String, String> item = new HashMap<String, String>();
            item.put("id", attr.getName());
            item.put("name", attr.getDisplayName(locale));
            sharableAttrs.add(item);
          }
        }
        
        // Each of the three object-type flags adds at most one entry, in the order channels,
        // categories, scheduled dates. Their ids are the constants that step 2 matches.
        if (obj.getObjectType().getData().getMlShareChannels()) {
          Map<String, String> item = new HashMap<String, String>();
          item.put("id", ASSOCIATED_SETTINGS_VALUE_PUSH_CHANNELS);
          String name = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WizardResource", locale, "synchronize.association.settings.channels.label");
          item.put("name", name);
          assocSettings.add(item);
        } 
        if (obj.getObjectType().getData().getMlShareCategories()) {
          Map<String, String> item = new HashMap<String, String>();
          item.put("id", ASSOCIATED_SETTINGS_VALUE_PUSH_CATEGORIES);
          String name = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WizardResource", locale, "synchronize.association.settings.categories.label");
          item.put("name", name);
          assocSettings.add(item);
        } 
        if (obj.getObjectType().getData().getMlShareSchedules()) {
          Map<String, String> item = new HashMap<String, String>();
          item.put("id", ASSOCIATED_SETTINGS_VALUE_PUSH_SCHEDULED_DATES);
          String name = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WizardResource", locale, "synchronize.association.settings.scheduleddates.label");
          item.put("name", name);
          assocSettings.add(item);
        }
      }
    } catch (ApplicationException ae) {
      if (log.isErrorEnabled()) {
        log.error(ResourceUtil.getMessage(
          "com.garderen.ui.vcm.l10n.WizardResource", locale,
          "synchronize.wizard.error"), ae);
      }
      throw uiException(locale, "synchronize.wizard.error", ae);
    } catch (RemoteException e) {
      if (log.isErrorEnabled()) {
        log.error(ResourceUtil.getMessage(
          "com.garderen.ui.vcm.l10n.WizardResource", locale,
          "synchronize.wizard.error"), e);
      }
      throw uiException(locale, "synchronize.wizard.error", e);
    }
    // The lists are stored only after the lookup succeeds; if an exception is thrown, data gets
    // neither key.
    data.put(SHARABLE_ATTRIBUTES_KEY, sharableAttrs);
    data.put(ASSOCIATION_SETTINGS_KEY, assocSettings);
  }

  /**
   * Closes the wizard without marking it finished and without running validation.
   */
  public void cancel(Request request, Method method, Map<String, Object> data)
      throws UIException {
    prepare(request, method, data);
    setClose(true, data);
  }

  /**
   * Validates and then sets both the close and the finished flags; with the validate method shown,
   * the check always passes.
   */
  public void finish(Request request, Method method, Map<String, Object> data)
      throws UIException {
    prepare(request, method, data);
    if (!validate(request, method, data))
      throw uiException(request.getLocale(), "synchronize.validation.error", null);

    setClose(true, data);
    setFinished(true, data);
  }
}
