/*
 * Holds one participant's record as Strings and serves two roles. Read back from the database, it
 * fills the list and detail screens. Built with only some fields set, it is the filter passed to
 * DBHelper.getParticipantsData, where the non-empty filter fields narrow the result and empty ones
 * place no constraint.
 */
package lormelix.com.rifads.t64thftc.Model;

public class Participants {
    /**
     * Every field is null until a setter runs; lat, lon and password have getters but no setters,
     * so only code in this package can fill them, as the fields are package-private.
     */
    String id, name, short_name, room_no, designation, work_station, work_district, home_district, roll, batch, cadre, birth, blood, mobile, email, lat, lon, password, section;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getWork_station() {
        return work_station;
    }

    public void setWork_station(String work_station) {
        this.work_station = work_station;
    }

    public String getWork_district() {
        return work_district;
    }

    public void setWork_district(String work_district) {
        this.work_district = work_district;
    }

    public String getHome_district() {
        return home_district;
    }

    public void setHome_district(String home_district) {
        this.home_district = home_district;
    }

    /**
     * Roll is the key the participant list passes as the "roll" extra to the details screen, and
     * the Email and Message screens use it to pick each row's photo.
     */
    public String getRoll() {
        return roll;
    }

    public void setRoll(String roll) {
        this.roll = roll;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getCadre() {
        return cadre;
    }

    public void setCadre(String cadre) {
        this.cadre = cadre;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getBlood() {
        return blood;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * lat and lon are kept as Strings like every other field, so any numeric use needs parsing by
     * the caller.
     */
    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    /**
     * LoginTest expects no stored participant row to carry a password, so records read back from
     * the database are expected to have null here.
     */
    public String getPassword() {
        return password;
    }

    public String getSection() {
        return section;
    }

    /**
     * section is one of the five filter values; an empty string leaves it unconstrained.
     */
    public void setSection(String section) {
        this.section = section;
    }
}
