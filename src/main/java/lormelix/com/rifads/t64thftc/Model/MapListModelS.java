/*
 * Holds one named map point as a name plus latitude and longitude in doubles. The public fields
 * and the getters and setters read and write the same values, and nothing checks that the
 * coordinates fall in any range.
 */
package lormelix.com.rifads.t64thftc.Model;

public class MapListModelS {
    public String MName;
    public double MLatitude;
    public double MLongitude;

    public MapListModelS(String mName, double mLatitude, double mLongitude) {
        MName = mName;
        MLatitude = mLatitude;
        MLongitude = mLongitude;
    }

    public String getMName() {
        return MName;
    }

    public void setMName(String MName) {
        this.MName = MName;
    }

    public double getMLatitude() {
        return MLatitude;
    }

    public void setMLatitude(double MLatitude) {
        this.MLatitude = MLatitude;
    }

    public double getMLongitude() {
        return MLongitude;
    }

    public void setMLongitude(double MLongitude) {
        this.MLongitude = MLongitude;
    }
}
