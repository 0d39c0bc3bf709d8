/*
 * Holds four text settings of an unstructured content widget: form, transformer, rendering mode
 * and renderer URI. They are plain bean properties with no defaults or checks.
 */
package com.garderen.ui.vcm.widget;

/**
 * This is the unstructured content widget
 */
public class VUIUnstructuredContentWidget extends VUIAbstractWidget {
    private static final long serialVersionUID = 5947851939204164464L;

    /**
     * Each of these four fields is null until its setter runs, and every setter stores its value
     * without trimming or validating it.
     */
    private String unstructuredContentForm;
    private String unstructuredContentTransformer;
    private String renderingMode;
    private String rendererURI;

    public String getUnstructuredContentForm() {
        return unstructuredContentForm;
    }

    public void setUnstructuredContentForm(String form) {
        this.unstructuredContentForm = form;
    }

    public String getUnstructuredContentTransformer() {
        return unstructuredContentTransformer;
    }

    public void setUnstructuredContentTransformer(String transformer) {
        this.unstructuredContentTransformer = transformer;
    }

    public String getRenderingMode() {
        return renderingMode;
    }

    public void setRenderingMode(String renderingMode) {
        this.renderingMode = renderingMode;
    }

    public String getRendererURI() {
        return rendererURI;
    }

    public void setRendererURI(String rendererURI) {
        this.rendererURI = rendererURI;
    }
}
