/*
 * name, imageRes and code are fixed, while isSelected and viewType may be changed later; viewType
 * starts at 0 because the constructor never sets it.
 */
package app.model;

/**
 * One row of the language list. viewType 2 marks an ad slot instead of a language.
 */
public final class Language {
    public final String name;
    public final int imageRes;
    public final String code;
    public boolean isSelected;
    public int viewType;

    public Language(String name, int imageRes, String code, boolean isSelected) {
        this.name = name;
        this.imageRes = imageRes;
        this.code = code;
        this.isSelected = isSelected;
    }
}
