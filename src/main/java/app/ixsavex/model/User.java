/*
 * With no setter or constructor, the flag stays false unless it is set by reflection.
 */
package app.ixsavex.model;

/**
 * The account inside a LoginResponse. Only the premium flag is read.
 */
public final class User {
    private boolean isPremiumMember;

    public final boolean isPremiumMember() {
        return isPremiumMember;
    }
}
