package com.fenrebex;

/** Tâche d'une quête : tuer ou récolter {@code count} fois {@code id}. */
public record Task(boolean isKill, String id, int count, String label) {
    /**
     * kill and collect differ only in isKill. For kill, id names an entity type, and for collect
     * it names an item.
     */
    public static Task kill(String type, int count, String label) {
        return new Task(true, type, count, label);
    }

    public static Task collect(String item, int count, String label) {
        return new Task(false, item, count, label);
    }
}
