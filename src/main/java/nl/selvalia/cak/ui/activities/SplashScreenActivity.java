/*
 * Fills the Realm database with towns and their options from the towns.json asset. This runs when
 * the database holds no towns or when the stored version code is below 10. It then opens
 * CalculateActivity with the nav_open extra set to true and finishes itself. Rows are read in
 * order and grouped into towns by consecutive gemeente values.
 */
package nl.selvalia.cak.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;

import nl.selvalia.cak.models.Town;
import nl.selvalia.cak.models.TownOption;
import nl.selvalia.cak.utils.SharedPreferencesManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Realm realm = Realm.getDefaultInstance();

        //Setup DB
        int currentVersionCode = SharedPreferencesManager.getVersionCode(this);
        if (currentVersionCode < 10) {
            // needsUpdate is worked out from the value read before this write.
            SharedPreferencesManager.setVersionCode(this);
        }
        boolean needsUpdate = (currentVersionCode < 10);
        // An empty town table forces a load even when the version is current.
        if(realm.where(Town.class).count() == 0 || needsUpdate) {
            String json = readJSONFromAsset();
            if (json != null) {
                // All deletes and inserts share one transaction, so a JSON error cancels them
                // together and the earlier data stays.
                realm.beginTransaction();
                try {
                    JSONArray jsonArray = new JSONArray(json);

                    if(needsUpdate) {
                        // Options are cleared before towns, and only on a version update, so a
                        // first run against an empty table skips both clears.
                        realm.clear(TownOption.class);
                        realm.clear(Town.class);
                    }
                    Town town = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonTown = jsonArray.getJSONObject(i);
                        String townName = jsonTown.getString("gemeente");

                        // A new Town starts only when the name differs from the previous row's, so
                        // rows must be grouped by town. For example, rows A, A, B, A give three
                        // towns, with the last A separate from the first.
                        if (town == null || !townName.contentEquals(town.getName())) {
                            town = realm.createObject(Town.class);
                            town.setName(townName);
                        }

                        TownOption townOption = realm.createObject(TownOption.class);
                        townOption.setAOW(jsonTown.getString("indicatie"));
                        townOption.setMultiplePersons(jsonTown.getString("meerpersoons"));
                        townOption.setMaxEB((float) jsonTown.getDouble("max_eb"));
                        townOption.setStartingPoint(jsonTown.getInt("startpunt"));
                        townOption.setPercentage((float) jsonTown.getDouble("percentage"));

                        town.getTownOptions().add(townOption);
                    }
                    realm.commitTransaction();
                } catch (JSONException e) {
                    e.printStackTrace();
                    realm.cancelTransaction();
                }
            }
        }
        realm.close();

        Intent intent = new Intent(this, CalculateActivity.class);
        intent.putExtra("nav_open", true);
        startActivity(intent);
        // Finishing the splash keeps it off the back stack.
        finish();
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. An
     * IOException yields null, which makes onCreate skip the database load.
     */
    private String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("towns.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
