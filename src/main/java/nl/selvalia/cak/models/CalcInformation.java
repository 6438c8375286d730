/*
 * Carries the calculator answers between activities as a Parcelable. The parcel holds values in
 * sequence with no names, so writeToParcel and the Parcel constructor must keep the same field
 * order. Each boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true.
 */
package nl.selvalia.cak.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answers of the calculator form, handed to the result screen under "information".
 */
public class CalcInformation implements Parcelable {

    public String gemeente;
    public boolean meerpersoonsWoning;
    public boolean AOW;
    public int verzamelInkomenKlant;
    public int verzamelInkomenPartner;
    public int vermogenKlant;
    public int vermogenPartner;

    public CalcInformation() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping two int reads
     * would silently swap the amounts.
     */
    protected CalcInformation(Parcel in) {
        gemeente = in.readString();
        meerpersoonsWoning = in.readByte() != 0;
        AOW = in.readByte() != 0;
        verzamelInkomenKlant = in.readInt();
        verzamelInkomenPartner = in.readInt();
        vermogenKlant = in.readInt();
        vermogenPartner = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gemeente);
        dest.writeByte((byte) (meerpersoonsWoning ? 1 : 0));
        dest.writeByte((byte) (AOW ? 1 : 0));
        dest.writeInt(verzamelInkomenKlant);
        dest.writeInt(verzamelInkomenPartner);
        dest.writeInt(vermogenKlant);
        dest.writeInt(vermogenPartner);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; Android uses it to rebuild the object from the
     * intent extra.
     */
    public static final Creator<CalcInformation> CREATOR = new Creator<CalcInformation>() {
        @Override
        public CalcInformation createFromParcel(Parcel in) {
            return new CalcInformation(in);
        }

        @Override
        public CalcInformation[] newArray(int size) {
            return new CalcInformation[size];
        }
    };
}
