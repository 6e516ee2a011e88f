/*
 * Rebuilds a list of states and their cities from a JSON array stored as a string in the app's
 * default shared preferences. Each array element is a state object with an id, a name and a nested
 * cities array of id/name objects, and loadSavedStates turns these into State and City values in
 * stored order. A missing preference gives an empty list. A malformed string or a missing key
 * raises JSONException, which sneakyThrow rethrows unchecked to the caller.
 */
package app.data.model;

import android.content.Context;
import android.preference.PreferenceManager;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IranCities {

    private ArrayList<State> states = new ArrayList<State>();

    public final ArrayList<State> loadSavedStates(Context appContext) {
        try {
            if (appContext == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
            // The preference key and every JSON field name come from string resources, so the
            // stored JSON must use exactly those strings or parsing fails.
            String jsonStr = PreferenceManager.getDefaultSharedPreferences(appContext).getString(appContext.getString(R.string.shared_states), "[]");
            if (jsonStr == null) {
                // Falls back to an empty array so a missing or null value yields an empty list
                // instead of a parse error.
                jsonStr = "[]";
            }
            ArrayList<State> savedStates = new ArrayList<State>();
            JSONArray stateJsonArray = new JSONArray(jsonStr);
            int i = 0;
            for (int l = stateJsonArray.length(); i < l; i++) {
                ArrayList<City> cities = new ArrayList<City>();
                JSONObject stateJsonObject = stateJsonArray.getJSONObject(i);
                // getJSONArray throws if a state object has no cities array, which aborts the
                // whole load instead of skipping that state.
                JSONArray stateCityJsonArray = stateJsonObject.getJSONArray(appContext.getString(R.string.shared_cities));
                int k = 0;
                for (int m = stateCityJsonArray.length(); k < m; k++) {
                    JSONObject stateCityJsonObject = stateCityJsonArray.getJSONObject(k);
                    int cityId = stateCityJsonObject.getInt(appContext.getString(R.string.shared_id));
                    String cityName = stateCityJsonObject.getString(appContext.getString(R.string.shared_name));
                    Intrinsics.checkExpressionValueIsNotNull(cityName, "stateCityJsonObject.getS\u2026ng(R.string.shared_name))");
                    // Mask 12 sets bits 4 and 8, so both Double arguments become null; only the id
                    // and name are kept.
                    cities.add(new City(cityId, cityName, null, null, 12));
                }
                int stateId = stateJsonObject.getInt(appContext.getString(R.string.shared_id));
                String stateName = stateJsonObject.getString(appContext.getString(R.string.shared_name));
                Intrinsics.checkExpressionValueIsNotNull(stateName, "stateJsonObject.getStrin\u2026ng(R.string.shared_name))");
                savedStates.add(new State(stateId, stateName, cities));
            }
            return savedStates;
        } catch (Throwable thrown) {
            // Every exception, JSONException included, leaves unchanged; the declared return value
            // only lets this line compile as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable (such as JSONException) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception passes through without a
        // throws clause.
        throw (T) thrown;
    }

    /**
     * One city with an id and a name; the two Double constructor arguments are masked and then
     * discarded.
     */
    public static final class City {
        public final int id;
        public final String name;

        public final String getName() {
            return this.name;
        }

        /**
         * Bits 4 and 8 of the mask null out the Double arguments; a null name throws a
         * NullPointerException naming "cityName".
         */
        public City(int id, String name, Double d, Double d2, int i) {
            d = (i & 4) != 0 ? null : d;
            d2 = (i & 8) != 0 ? null : d2;
            if (name == null) {
                Intrinsics.checkNotNullParameter(null, "cityName");
                throw null;
            }
            this.id = id;
            this.name = name;
        }
    }

    /**
     * One state with its id, name and the list of cities it owns; a null name or city list throws
     * in the constructor.
     */
    public static final class State {
        public final int id;
        public final ArrayList<City> cities;
        public final String name;

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public State(int id, String name, ArrayList<City> arrayList) {
            if (name == null) {
                Intrinsics.checkNotNullParameter(null, "stateName");
                throw null;
            } else if (arrayList != null) {
                this.id = id;
                this.name = name;
                this.cities = arrayList;
            } else {
                Intrinsics.checkNotNullParameter(null, "cities");
                throw null;
            }
        }
    }
}
