/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.TranslationGroup): the host
 * program can't be had here. A family of translations: the stored managed objects that carry the same
 * translation group id. A group exists while it has members.
 */
package com.garderen.as.client.javabean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASException;

public class TranslationGroup {
    private final TranslationGroupRef ref;

    private TranslationGroup(TranslationGroupRef ref) {
        this.ref = ref;
    }

    private static List<ManagedObject> members(TranslationGroupRef ref) {
        List<ManagedObject> list = new ArrayList<ManagedObject>();
        for (ManagedObject mo : ManagedObject.all(ManagedObject.class)) {
            if (ref != null && ref.equals(mo.translationGroupId)) {
                list.add(mo);
            }
        }
        return list;
    }

    public static TranslationGroup findById(TranslationGroupRef ref) throws ASException {
        return members(ref).isEmpty() ? null : new TranslationGroup(ref);
    }

    public static TranslationGroup findByMember(ManagedObjectVCMRef member) throws ASException {
        ManagedObject mo = member == null ? null : ManagedObject.find(member.getId());
        return mo == null || mo.translationGroupId == null ? null : new TranslationGroup(mo.translationGroupId);
    }

    /** The members of the group in the locale. */
    public static List<ManagedObjectVCMRef> getTranslationsByLocale(TranslationGroupRef ref, AsLocaleRef locale)
            throws ASException {
        List<ManagedObjectVCMRef> list = new ArrayList<ManagedObjectVCMRef>();
        for (ManagedObject mo : members(ref)) {
            if (locale != null && locale.equals(mo.locale)) {
                list.add(mo.getContentManagementId());
            }
        }
        return list;
    }

    public List<TranslationGroupMember> getMembers() throws ASException {
        List<TranslationGroupMember> list = new ArrayList<TranslationGroupMember>();
        for (ManagedObject mo : members(ref)) {
            list.add(new TranslationGroupMember(mo.getContentManagementId()));
        }
        return list;
    }

    /** The active locales that no member of the group is in. */
    public Set<AsLocaleRef> getUntranslatedLocales() throws ASException {
        Set<AsLocaleRef> locales = new LinkedHashSet<AsLocaleRef>();
        for (Object o : AsLocale.findActive(null).asList()) {
            locales.add(((AsLocale) o).getManagedObjectRef());
        }
        for (ManagedObject mo : members(ref)) {
            locales.remove(mo.locale);
        }
        return locales;
    }
}
