/*
 * Ordered, case-insensitive collection of header fields. Two structures are kept in step: fields
 * holds every field in insertion order for output and iteration, and fieldMap groups the same
 * instances under their lower-cased names for lookup. Every add, remove and set updates both, so a
 * field present in one is present in the other. Names match regardless of case, so "Content-Type"
 * and "content-type" are the same field, while each stored field keeps its original spelling.
 */
package com.lidroid.xutils.http.client.multipart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Minimal implementation of a field header.
 */
class MinimalFieldHeader implements Iterable<MinimalField> {

    /**
     * Holds all fields in insertion order, duplicates included; iteration and toString use this
     * order.
     */
    private final List<MinimalField> fields;
    /**
     * Maps each lower-cased name to the fields with that name, in the order they were added.
     */
    private final Map<String, List<MinimalField>> fieldMap;

    public MinimalFieldHeader() {
        this.fields = new LinkedList<MinimalField>();
        this.fieldMap = new HashMap<String, List<MinimalField>>();
    }

    public void addField(final MinimalField field) {
        // Null fields are skipped rather than stored, so neither structure ever holds null.
        if (field == null) {
            return;
        }
        // Locale.US keeps lower-casing independent of the device locale, so the same name always
        // maps to the same key.
        String key = field.getName().toLowerCase(Locale.US);
        List<MinimalField> values = fieldMap.get(key);
        if (values == null) {
            values = new LinkedList<MinimalField>();
            fieldMap.put(key, values);
        }
        values.add(field);
        fields.add(field);
    }

    public List<MinimalField> getFields() {
        // Returns a copy; changing it does not affect this header.
        return new ArrayList<MinimalField>(fields);
    }

    /**
     * @return first field with a given name or <code>null</code> of none exists.
     */
    public MinimalField getField(final String name) {
        if (name == null) {
            return null;
        }
        String key = name.toLowerCase(Locale.US);
        List<MinimalField> l = fieldMap.get(key);
        // With duplicates, the earliest field added under the name is returned.
        if ((l != null) && !l.isEmpty()) {
            return l.get(0);
        } else {
            return null;
        }
    }

    /**
     * @return List of fields with a given name or an empty List.
     */
    public List<MinimalField> getFields(final String name) {
        if (name == null) {
            return null;
        }
        String key = name.toLowerCase(Locale.US);
        List<MinimalField> l = fieldMap.get(key);
        if ((l != null) && !l.isEmpty()) {
            // Returns a copy of the group, so callers cannot alter the lookup map.
            return new ArrayList<MinimalField>(l);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * @return the number of fields removed
     */
    public int removeFields(final String name) {
        if (name == null) {
            return 0;
        }
        String key = name.toLowerCase(Locale.US);
        List<MinimalField> removed = fieldMap.remove(key);
        if ((removed == null) || removed.isEmpty()) {
            return 0;
        }
        // Removes the same instances that fieldMap held for this name, so both structures stay in
        // step.
        fields.removeAll(removed);
        // Example: with fields [A, b, a2], removeFields("a") removes A and a2, leaves [b] and
        // returns 2.
        return removed.size();
    }

    /**
     * Replaces every field with this name by a single field placed where the first one stood.
     * Example: [A, b, a2] then setField(a') gives [a', b].
     */
    public void setField(final MinimalField field) {
        if (field == null) {
            return;
        }
        // Uses the same lower-casing as addField, so the replacement lands in the existing group.
        String key = field.getName().toLowerCase(Locale.US);
        List<MinimalField> list = fieldMap.get(key);
        // When no field has this name yet, this behaves exactly like addField and appends at the
        // end.
        if ((list == null) || list.isEmpty()) {
            addField(field);
            return;
        }
        // The map group is cut down to just the new field before the ordered list is rewritten.
        list.clear();
        list.add(field);
        int firstOccurrence = -1;
        int index = 0;
        // A single pass removes every field whose name matches, ignoring case, and records where
        // the first match stood.
        for (Iterator<MinimalField> it = fields.iterator(); it.hasNext();) {
            MinimalField f = it.next();
            if (f.getName().equalsIgnoreCase(field.getName())) {
                it.remove();
                if (firstOccurrence == -1) {
                    // The first match has no removed entries before it, so this index is still
                    // valid once the other matches are gone.
                    firstOccurrence = index;
                }
            }
            // Counts positions in the list as it was before this pass.
            index++;
        }
        // Example: [x, A, b, a2] gives firstOccurrence 1, the pass leaves [x, b], and the
        // insertion yields [x, a', b].
        fields.add(firstOccurrence, field);
    }

    /**
     * Calling remove on the returned iterator throws UnsupportedOperationException.
     */
    @Override
    public Iterator<MinimalField> iterator() {
        // Read-only view; callers cannot change the order or contents through the iterator.
        return Collections.unmodifiableList(fields).iterator();
    }

    @Override
    public String toString() {
        // Uses the list's own rendering, for example [Content-Type: text/plain, Content-Length:
        // 5].
        return fields.toString();
    }

}
