/* Part of the stand-in for the vendor's system account: the profile that its client reads and saves
 * (sex 1 is female). */
package lib.account.os.profile;

public class OsProfile {
    private long openid;
    private String avatar;
    private String birthdate;
    private String country;
    private int sex;
    private String nickname;
    private String cc;
    private String state;

    public long getOpenid() { return openid; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getBirthdate() { return birthdate; }
    public void setBirthdate(String birthdate) { this.birthdate = birthdate; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getCc() { return cc; }
    public void setCc(String cc) { this.cc = cc; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
}
