vui.provide("ui.base");
