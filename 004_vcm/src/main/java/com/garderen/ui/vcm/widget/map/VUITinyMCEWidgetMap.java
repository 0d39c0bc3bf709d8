/*
 * Fills a TinyMCE widget's width, height and editor configuration from the widget data map, using
 * a fixed default for each key that is absent.
 */
package com.garderen.ui.vcm.widget.map;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.widget.VUITinyMCEWidget;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.Map;

/**
 * An implementation of a widget mapping object specifically for mapping the properties of a {@link VUITinyMCEWidget}.
 *
 */
public class VUITinyMCEWidgetMap extends VUIAbstractWidgetMap {
    /**
     * Each key is read on its own, so a map holding only elHeight still gets the default width.
     */
    @Override
    protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request) throws UIException {
        VUITinyMCEWidget w = (VUITinyMCEWidget)widget;
        // elWidth
        if (widgetDataMap.containsKey("elWidth")) {
            // The value must be a String of decimal digits; any other object throws
            // ClassCastException and non-numeric text throws NumberFormatException, and neither is
            // caught here.
            w.setWidth(Integer.parseInt((String)widgetDataMap.get("elWidth")));
        } else {
            // An absent key gives a width of 625, passed as text rather than as a number.
            w.setWidth("625");
        }
        // elHeight
        if (widgetDataMap.containsKey("elHeight")) {
            w.setHeight(Integer.parseInt((String)widgetDataMap.get("elHeight")));
        } else {
            // An absent key gives a height of 300.
            w.setHeight("300");
        }
        // tinyMCEConfig
        if (widgetDataMap.containsKey("tinyMCEConfig")) {
            // A supplied config replaces the whole default; nothing is merged, so a map value
            // holding one option loses all the others.
            w.setTinyMCEConfig((String)widgetDataMap.get("tinyMCEConfig"));
        } else {
            // The default editor configuration is a brace-delimited object literal of option names
            // and values.
            w.setTinyMCEConfig("{\n\ttheme:\"advanced\",\n\tplugins:\"inlinelinksmedia,autolink,lists,spellchecker,pagebreak,style,layer,table,save,advhr,iespell,inlinepopups,insertdatetime,preview,media,searchreplace,print,contextmenu,paste,directionality,fullscreen,noneditable,visualchars,nonbreaking,xhtmlxtras,template\",\n\ttheme_advanced_buttons1:\"bold,italic,underline,strikethrough,|,justifyleft,justifycenter,justifyright,justifyfull,|,styleselect,formatselect,fontselect,fontsizeselect\",\n\ttheme_advanced_buttons2:\"cut,copy,paste,pastetext,pasteword,|,search,replace,|,bullist,numlist,|,outdent,indent,blockquote,|,undo,redo,|,insertdate,inserttime,preview,|,forecolor,backcolor\",\n\ttheme_advanced_buttons3:inlineLinksMediaCommandArray.toString(),\n\ttheme_advanced_buttons3_add:\",|,anchor,unlink,code\",\n\ttheme_advanced_toolbar_location:\"top\",\n\ttheme_advanced_toolbar_align:\"left\",\n\ttheme_advanced_statusbar_location:\"bottom\",\n\ttheme_advanced_resizing:true,\n\tskin:\"o2k7\",\n\tskin_variant:\"silver\",\n\tconvert_urls:false,\n\textended_valid_elements:\"script[src|type|language],img[class|style|src|border|alt|title|hspace|vspace|width|height|align|onmouseover|onmouseout|name|vgn_ext_params]\"\n}");
        }
    }
}
