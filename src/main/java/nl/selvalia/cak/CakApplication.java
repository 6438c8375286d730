/*
 * Sets the default Realm configuration once at process start, so every later
 * Realm.getDefaultInstance call, such as CalculateActivity's, opens the same database.
 */
package nl.selvalia.cak;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Gives Realm its default configuration before any activity opens the database.
 */
public class CakApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(this).build());
    }
}
