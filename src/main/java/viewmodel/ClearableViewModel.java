/*
 * A ViewModel whose onCleared sets the first map.d slots of map.c to null and resets map.d to 0,
 * so the stored values can be garbage collected.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import e1.j0_2;

import s.l_2;

public class ClearableViewModel extends ViewModel {

    public final l_2 map = new l_2();
    public static final j0_2 emptyValue = new j0_2(1);

    /**
     * Releases the map's entries when the model is cleared.
     */
    @Override
    public final void onCleared() {
        l_2 map = this.map;
        int size = map.d;
        Object[] values = map.c;
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        map.d = 0;
    }
}
