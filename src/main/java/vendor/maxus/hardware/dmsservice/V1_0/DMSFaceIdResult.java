/*
 * Public record: state and issue int codes, with uuid and phoneNum starting as empty strings
 * rather than null.
 */
package vendor.maxus.hardware.dmsservice.V1_0;

public final class DMSFaceIdResult {
    public int state; // FaceIdState
    public int issue; // FaceIdIssue
    public String uuid = new String();
    public String phoneNum = new String();
}
