/*
 * Parses server JSON into app objects, with one decoder per instance: kind 0 builds an
 * AccountInfo, 1 a list of filters from a "filters" array, and any other kind a single filter from
 * a "filter" object. Filter objects in both cases go through FiltersApi.parseFilter, and failures
 * reach the caller as they are, without wrapping.
 */
package welrovan.tasks;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonDecoder implements Function1 {
    public final int kind;

    public JsonDecoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    JSONObject json = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(json, "json");
                    String email = json.optString("email");
                    Intrinsics.checkNotNullExpressionValue(email, "optString(...)");
                    // Missing fields fall back instead of failing: no email, label or URL gives an
                    // empty string and no balance gives 0.0, so {} still yields an AccountInfo.
                    double balance = json.optDouble("balance", 0.0d);
                    String label = json.optString("balance_label");
                    Intrinsics.checkNotNullExpressionValue(label, "optString(...)");
                    String url = json.optString("billing_url");
                    Intrinsics.checkNotNullExpressionValue(url, "optString(...)");
                    return new AccountInfo(email, balance, label, url);
                case 1:
                    JSONObject json2 = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(json2, "json");
                    JSONArray array = json2.optJSONArray("filters");
                    // A missing or non-array "filters" yields an empty list instead of building one.
                    if (array == null) {
                        return CollectionsKt.emptyList();
                    }
                    // until(0, n) covers indices 0 to n - 1; a 3-element array gives 0, 1, 2, and
                    // the list is presized to 3.
                    IntRange range = RangesKt.until(0, array.length());
                    ArrayList list = new ArrayList(array.length());
                    IntIterator it = range.iterator();
                    while (it.hasNext()) {
                        int next = it.nextInt();
                        // An element that isn't an object makes getJSONObject throw, so one bad
                        // element fails the whole list instead of being skipped.
                        JSONObject item = array.getJSONObject(next);
                        Intrinsics.checkNotNullExpressionValue(item, "getJSONObject(...)");
                        list.add(FiltersApi.parseFilter(item));
                    }
                    return list;
                default:
                    JSONObject json3 = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(json3, "json");
                    // Unlike case 1, a missing "filter" key throws instead of giving a default.
                    JSONObject filterJson = json3.getJSONObject("filter");
                    Intrinsics.checkNotNullExpressionValue(filterJson, "getJSONObject(...)");
                    return FiltersApi.parseFilter(filterJson);
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this statement never completes; the throw keyword only
            // meets Java's rule that invoke must end in a return or a throw.
            throw sneakyThrow(thrown);
        }
    }

    // Lets checked JSON exceptions pass through unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
