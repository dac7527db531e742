package com.privalio.adapter;

import com.privalio.entity.LocaleISO3;

import java.util.EnumMap;

/**
 * One entry of the more menu: its label and icon, the section it is listed under and the locales
 * it is offered in. The label resource doubles as the row id.
 */
class MoreMenuItem {
    private final int titleResId;
    private final int iconResId;
    private final int section;
    private final EnumMap<LocaleISO3, Boolean> localeFlags;

    MoreMenuItem(int titleResId, int iconResId, int section, EnumMap<LocaleISO3, Boolean> localeFlags) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.section = section;
        this.localeFlags = localeFlags;
    }

    public int getId() {
        return titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getSection() {
        return section;
    }

    /**
     * A locale missing from the flags counts as not available.
     */
    public boolean isAvailableFor(LocaleISO3 locale) {
        return Boolean.TRUE.equals(localeFlags.get(locale));
    }
}
