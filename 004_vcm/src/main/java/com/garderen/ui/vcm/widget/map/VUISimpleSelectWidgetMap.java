/*
 * Configures a simple select widget from a definition read tag by tag. The inner tag handler keeps
 * its state in the shared widget data map: before, inside or after a 'buttons' tag. It builds one
 * item per 'button' from its label, value and checked children, and on the closing 'buttons' tag
 * publishes the list under the 'buttons' key. Tags outside that block go to the inherited handler.
 * processStandardMapping then turns that list, or for multi-select a single item built from plain
 * data map entries, into the widget's items and applies its default value rules.
 */
package com.garderen.ui.vcm.widget.map;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.util.widget.TagHandler;
import com.garderen.ui.vcm.widget.VUISimpleSelectItem;
import com.garderen.ui.vcm.widget.VUISimpleSelectWidget;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.gjt.xpp.XmlEndTag;
import org.gjt.xpp.XmlStartTag;

/**
 * Defines the map from the widget framework abstraction for a SimpleSelect Widget to its own implementation.
 *
 */
public class VUISimpleSelectWidgetMap extends VUIAbstractWidgetMap {
    /**
     * Data map key holding the state of parsing the 'buttons' tag.
     */
    private static final String IN_BUTTONS_ATTRIBUTE = "com.garderen.ui.vcm.widget.map.VUISimpleSelectWidgetMap.in.buttons";
    private static final String LABEL = "label";
    private static final String CHECKED = "checked";
    /**
     * Unlike its lower case variant, this key also clears the widget's default value type and
     * expression when it is read.
     */
    private static final String DEFAULT_VALUE = "defaultValue";
    /**
     * Lower case variant of the default value key.
     */
    private static final String DEFAULT_VALUE_CCE = "defaultvalue";
    private static final String BUTTONS = "buttons";
    private static final String BUTTON = "button";
    /**
     * Keys that carry the item being parsed and the list of finished items between tag handler
     * calls and into processStandardMapping.
     */
    private static final String VUI_SIMPLE_SELECT_ITEM = "vui.simple.select.item";
    private static final String VUI_SIMPLE_SELECT_ITEM_LIST = "vui.simple.select.item.list";

    /**
     * When true, processStandardMapping ignores any parsed buttons and builds a single item from
     * the data map.
     */
    private boolean _multiSelect;

    public void setMultiSelect(boolean multiSelect) {
        _multiSelect = multiSelect;
    }
    /**
     * Sets the corresponding simple select widget properties from this map's settings as well as the
     * <code>widgetDataMap</code>'s values.
     *
     * @exception com.garderen.ui.core.UIException if the mapping fails.
     */
    @Override
    protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request) throws UIException {

        // The item and list left by the tag handler. In single-select mode they are written back
        // unchanged at the end.
        List<VUISimpleSelectItem> items = (ArrayList<VUISimpleSelectItem>) widgetDataMap.get(VUI_SIMPLE_SELECT_ITEM_LIST);
        VUISimpleSelectItem item = (VUISimpleSelectItem) widgetDataMap.get(VUI_SIMPLE_SELECT_ITEM);
        VUISimpleSelectWidget w = (VUISimpleSelectWidget) widget;
        w.setMultiSelect(_multiSelect);
        if (_multiSelect) {
            // Multi-select always yields exactly one item, replacing whatever the tag handler
            // left.
            items = new ArrayList<>(1);
            item = new VUISimpleSelectItem();

            if (widgetDataMap.containsKey(LABEL)) {
                item.setLabel((String) widgetDataMap.get(LABEL));
            }

            if (widgetDataMap.containsKey(DEFAULT_VALUE)) {
                item.setValue((String) widgetDataMap.get(DEFAULT_VALUE));
                // Clearing the default value type keeps the "CN" check below from applying, so
                // with an explicit defaultValue only the checked entry can select the item.
                w.setDefaultValueType(null);
                w.setDefaultValueExpr(null);

            }else if (widgetDataMap.containsKey(DEFAULT_VALUE_CCE)){
                item.setValue((String) widgetDataMap.get(DEFAULT_VALUE_CCE));
            }

            // With a "CN" default value type, the item is selected only when its value equals the
            // default value expression. Otherwise the checked entry, if present, decides.
            if (null != item.getValue() && "CN".equals(w.getDefaultValueType())) {
                item.setSelectedByDefault(item.getValue().equals(w.getDefaultValueExpr()));
            }else if (widgetDataMap.containsKey(CHECKED)) {
                item.setSelectedByDefault(Boolean.parseBoolean((String) widgetDataMap.get(CHECKED)));
            }

            items.add(item);
            w.setItems(items);

        } else {
            if (widgetDataMap.containsKey(BUTTONS)) {
                // The list published by the tag handler on the closing 'buttons' tag. Without it
                // the widget keeps the items it already has.
                w.setItems((List<VUISimpleSelectItem>) widgetDataMap.get(BUTTONS));
            }
            //a default value type overrides the buttons' selection
            if (null != w.getDefaultValueType()) {
                // "CN" selects only the buttons whose non-null value equals the default value
                // expression, and "NO" deselects every button. Any other type leaves each button's
                // parsed checked state. For example, values a and b with expression b select only
                // b.
                for (VUISimpleSelectItem button : w.getItems()) {
                    if ("CN".equals(w.getDefaultValueType())) {
                        button.setSelectedByDefault(null != button.getValue() && button.getValue().equals(w.getDefaultValueExpr()));
                    } else if (w.getDefaultValueType().equals("NO")) {
                        button.setSelectedByDefault(false);
                    }
                }
            }
        }
        // Written back so that the item and list stay in the data map after mapping. In
        // multi-select mode these are the newly built ones.
        widgetDataMap.put(VUI_SIMPLE_SELECT_ITEM, item);
        widgetDataMap.put(VUI_SIMPLE_SELECT_ITEM_LIST, items);

    }

    /**
     * Stores the 'buttons' parsing state: -1 before the tag, 0 inside it, 1 after it.
     * @param widgetDataMap The data map containing the binding data.
     */
    protected void setInButtons(int value, Map<String, Object> widgetDataMap)
    {
        // Stored boxed as an Integer, which getInButtons unboxes.
        widgetDataMap.put(IN_BUTTONS_ATTRIBUTE, value);
    }

    /**
     * Gets the current 'buttons' parsing state.
     *
     * @param widgetDataMap The widget data map.
     *
     * @return Returns the stored state, or -1 if none is stored.
     */
    protected int getInButtons(Map<String, Object> widgetDataMap)
    {
        Object obj = widgetDataMap.get(IN_BUTTONS_ATTRIBUTE);
        if (null == obj)
        {
            // No stored state means no 'buttons' tag has been seen yet.
            return -1;
        }
        else
        {
            return ((Integer) obj).intValue();
        }


    }

    @Override
    public TagHandler getTagHandler()
    {
        // A new handler on each call. Its parsing state lives in the data map passed to each call,
        // not in the handler.
        return new SimpleSelectWidgetMapTagHandler();
    }

    public class SimpleSelectWidgetMapTagHandler extends WidgetMapTagHandler
    {
        /**
         * Initialize a new instance of SimpleSelectWidgetMapTagHandler.
         */
        public SimpleSelectWidgetMapTagHandler()
        {
            super();
        }

        /**
         * Processes the start tags specific to the simple select widget map.
         */
        @Override
        public void handleStartTag(XmlStartTag stag, Map<String, Object> widgetDataMap)
        {
            // State, current item and list are read from the data map here and written back at the
            // end, so each tag sees what the previous call left.
            int inButtons = getInButtons(widgetDataMap);
            List<VUISimpleSelectItem> items = (List<VUISimpleSelectItem>) widgetDataMap.get(VUI_SIMPLE_SELECT_ITEM_LIST);
            VUISimpleSelectItem item = (VUISimpleSelectItem) widgetDataMap.get(VUI_SIMPLE_SELECT_ITEM);
            // On the first call there is no item yet, so start a fresh item and list.
            if (item == null)
            {
                item = new VUISimpleSelectItem();
                items = new ArrayList<>();
            }

            switch(inButtons)
            {
                case  -1:
                {
                    //need to check if we are entering a 'buttons' tag
                    if (stag.getLocalName().equals(BUTTONS))
                    {
                        items = new ArrayList<VUISimpleSelectItem>();
                        inButtons = 0;
                        break;
                    }
                    else
                    {
                        super.handleStartTag(stag, widgetDataMap);
                        break;
                    }
                }
                case 0:
                {
                    // Only 'button' starts a new item; the label, value and checked children are
                    // taken from their text in handleEndTag. A checked attribute on 'button' sets
                    // the initial selection, which a later checked child overrides.
                    if (stag.getLocalName().equals(BUTTON))
                    {
                        item = new VUISimpleSelectItem();
                        if (stag.getAttributeValueFromRawName(CHECKED) != null)
                        {
                            item.setSelectedByDefault(Boolean.parseBoolean(stag.getAttributeValueFromRawName(CHECKED)));
                        }
                    }
                    break;
                }
                case 1:
                {
                    //past the 'buttons' tag, the remaining tags go to the super handler.
                    super.handleStartTag(stag, widgetDataMap);
                    break;
                }
                default:
                {
                    break;
                }
            }

            widgetDataMap.put(VUI_SIMPLE_SELECT_ITEM, item);
            widgetDataMap.put(VUI_SIMPLE_SELECT_ITEM_LIST, items);
            setInButtons(inButtons, widgetDataMap);
        }

        /**
         * Processes the end tags specific to the simple select widget map.
         */
        @Override
        public void handleEndTag(XmlEndTag etag, String pcdata, Map<String, Object> widgetDataMap)
        {
            // Local name of the child tag that holds an item's value.
            String VALUE = "value";

            int inButtons = getInButtons(widgetDataMap);
            List<VUISimpleSelectItem> items = (ArrayList<VUISimpleSelectItem>) widgetDataMap.get(VUI_SIMPLE_SELECT_ITEM_LIST);
            VUISimpleSelectItem item = (VUISimpleSelectItem) widgetDataMap.get(VUI_SIMPLE_SELECT_ITEM);
            String name;

            switch(inButtons)
            {
                // Outside the 'buttons' block, end tags go to the inherited handler.
                case -1:
                case 1:
                {
                    super.handleEndTag(etag, pcdata, widgetDataMap);
                    break;
                }
                case 0:
                {
                    name = etag.getLocalName();
                    if (name.equals(LABEL))
                    {
                        item.setLabel(pcdata);
                    }
                    else if (name.equals(VALUE))
                    {
                        item.setValue(pcdata);
                    }
                    else if (name.equals(CHECKED))
                    {
                        // Only "true", in any case, selects the item; any other text deselects it.
                        item.setSelectedByDefault(pcdata.equalsIgnoreCase("true"));
                    }
                    else if (name.equals(BUTTON))
                    {
                        // Closing 'button' appends the finished item and starts a new one for the
                        // next button.
                        items.add(item);
                        item = new VUISimpleSelectItem();
                    }
                    else if (name.equals(BUTTONS))
                    {
                        // Closing 'buttons' publishes the list for processStandardMapping, moves
                        // to state 1 and drops the working list. For example, one button with
                        // label A and value a yields a 'buttons' list holding one item labelled A
                        // with value a.
                        widgetDataMap.put(BUTTONS, items);
                        inButtons = 1;
                        items = null;
                    }
                    break;
                }
                default:
                {
                    break;
                }
            }

            widgetDataMap.put(VUI_SIMPLE_SELECT_ITEM, item);
            widgetDataMap.put(VUI_SIMPLE_SELECT_ITEM_LIST, items);

            setInButtons(inButtons, widgetDataMap);
        }
    }
}
