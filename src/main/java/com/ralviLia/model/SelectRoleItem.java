/*
 * Plain holder for one selectable role: numeric id, name, image reference, creation time and a
 * deleted marker. No logic or validation runs here.
 */
package com.ralviLia.model;

public class SelectRoleItem {
    /**
     * Kept as a string, never parsed here.
     */
    public String createTime;
    /**
     * An int rather than a boolean, and this class attaches no meaning to particular values.
     */
    public int deleted;
    public int id;
    public String roleImage;
    public String roleName;

    public String getCreateTime() {
        return createTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public int getId() {
        return id;
    }

    public String getRoleImage() {
        return roleImage;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRoleImage(String roleImage) {
        this.roleImage = roleImage;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
