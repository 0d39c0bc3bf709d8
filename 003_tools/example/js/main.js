vui.provide("ui.main");
vui.require("ui.widgets.Tree");
