vui.provide("ui.widgets.Tree");
vui.require("ui.base");
