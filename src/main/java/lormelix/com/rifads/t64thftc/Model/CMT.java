/*
 * Plain holder for one course management team member as read from the local database, with a
 * getter and setter per column. Every field is a String, including the id passed between screens
 * to look a member up again.
 */
package lormelix.com.rifads.t64thftc.Model;

public class CMT {
    /**
     * image holds a drawable resource name; the screens treat an empty string as no photo and show
     * cmt_new instead.
     */
    String id, name, email, phone, image, designation, course_responsibility;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getCourse_responsibility() {
        return course_responsibility;
    }

    public void setCourse_responsibility(String course_responsibility) {
        this.course_responsibility = course_responsibility;
    }
}
