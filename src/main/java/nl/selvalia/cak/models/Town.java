/*
 * Realm model for a town and its list of options. TownRealmProxy overrides getName, setName and
 * getTownOptions, so a managed object reads its database row instead of these fields.
 */
package nl.selvalia.cak.models;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A gemeente with the options (AOW yes/no × multi-person yes/no) that set its contribution.
 */
public class Town extends RealmObject {

    private String name;
    private RealmList<TownOption> townOptions;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmList<TownOption> getTownOptions() {
        return townOptions;
    }
}
