package welrovan.tasks;

import ru.welrovan.ads_tracker.AdItem;
import ru.welrovan.ads_tracker.AppDatabase_Impl;
import ru.welrovan.ads_tracker.SettingAttr;

/**
 * Supplies the INSERT text and binds one entity to it. Kind 0 targets the ads table, and any other
 * kind targets settings.
 */
public final class AdInsertAdapter extends androidx.room.h_2 {
    public final int kind;

    public AdInsertAdapter(AppDatabase_Impl appDatabase_Impl, int kind) {
        super(appDatabase_Impl);
        this.kind = kind;
    }

    @Override
    public final String j() {
        switch (this.kind) {
            case 0:
                // OR REPLACE makes a row that conflicts on a unique key overwrite the stored row
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `ads` (`id`,`ts`,`preserve`,`title`,`image`,`url`,`description`,`price`,`old_price`,`phone`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `settings` (`attrName`,`attrVal`) VALUES (?,?)";
        }
    }

    /**
     * obj must match the kind, an AdItem for kind 0 and a SettingAttr otherwise, or the cast
     * throws ClassCastException. Positions are 1-based and follow the column order in j(): 11 for
     * ads, 2 for settings.
     */
    public final void n(p1.e_2 statement, Object obj) {
        switch (this.kind) {
            case 0:
                AdItem adItem = (AdItem) obj;
                if (adItem.getId() == null) {
                    statement.r(1);
                } else {
                    statement.H(adItem.getId(), 1);
                }
                if (adItem.getTs() == null) {
                    statement.r(2);
                } else {
                    // C takes the position first while H takes it last, so keep each call's
                    // argument order when editing.
                    statement.C(2, adItem.getTs());
                }
                // preserve has no null branch, so its value is bound as it stands.
                statement.C(3, adItem.getPreserve());
                if (adItem.getTitle() == null) {
                    statement.r(4);
                } else {
                    statement.H(adItem.getTitle(), 4);
                }
                if (adItem.getImage() == null) {
                    statement.r(5);
                } else {
                    statement.H(adItem.getImage(), 5);
                }
                if (adItem.getUrl() == null) {
                    statement.r(6);
                } else {
                    statement.H(adItem.getUrl(), 6);
                }
                if (adItem.getDescription() == null) {
                    statement.r(7);
                } else {
                    statement.H(adItem.getDescription(), 7);
                }
                if (adItem.getPrice() == null) {
                    statement.r(8);
                } else {
                    statement.H(adItem.getPrice(), 8);
                }
                if (adItem.getOld_price() == null) {
                    statement.r(9);
                } else {
                    statement.H(adItem.getOld_price(), 9);
                }
                if (adItem.getPhone() == null) {
                    statement.r(10);
                } else {
                    statement.H(adItem.getPhone(), 10);
                }
                if (adItem.getDate() == null) {
                    statement.r(11);
                    return;
                } else {
                    statement.H(adItem.getDate(), 11);
                    return;
                }
            default:
                SettingAttr settingAttr = (SettingAttr) obj;
                if (settingAttr.getAttrName() == null) {
                    statement.r(1);
                } else {
                    statement.H(settingAttr.getAttrName(), 1);
                }
                if (settingAttr.getAttrVal() == null) {
                    statement.r(2);
                    return;
                } else {
                    statement.H(settingAttr.getAttrVal(), 2);
                    return;
                }
        }
    }
}
