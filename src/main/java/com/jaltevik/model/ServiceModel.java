/*
 * Models a two-level selectable list: a parent entry with an id, a name, a show-group flag and a
 * check flag holds a list of ChildModel entries, each with its own id, name and check flag. Both
 * levels start unchecked, and nothing here passes a check state between parent and children. Each
 * change has to be applied to every object it concerns.
 */
package com.jaltevik.model;

import java.io.Serializable;
import java.util.List;

public class ServiceModel implements Serializable {

    /**
     * The constructor does not set this field, so every new parent begins unchecked whatever
     * isShowGroup is given.
     */
    private boolean isCheck=false;
    private boolean isShowGroup;
    private String service_ability_parent_id;
    private String service_ability_parent_name;
    /**
     * Public as well as reachable through getChildModel and setChildModel, so code can replace or
     * modify the list directly. The constructor keeps the caller's list reference as given,
     * including null.
     */
    public List<ChildModel> childModel;

    /**
     * Because this constructor is declared, Java supplies no no-arg constructor, so every instance
     * needs all four values when it is created.
     */
    public ServiceModel(boolean isShowGroup, String service_ability_parent_id, String service_ability_parent_name, List<ChildModel> childModel) {
        this.isShowGroup = isShowGroup;
        this.service_ability_parent_id = service_ability_parent_id;
        this.service_ability_parent_name = service_ability_parent_name;
        this.childModel = childModel;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isShowGroup() {
        return isShowGroup;
    }

    public void setShowGroup(boolean showGroup) {
        isShowGroup = showGroup;
    }

    public String getService_ability_parent_id() {
        return service_ability_parent_id;
    }

    public void setService_ability_parent_id(String service_ability_parent_id) {
        this.service_ability_parent_id = service_ability_parent_id;
    }

    public String getService_ability_parent_name() {
        return service_ability_parent_name;
    }

    public void setService_ability_parent_name(String service_ability_parent_name) {
        this.service_ability_parent_name = service_ability_parent_name;
    }

    public List<ChildModel> getChildModel() {
        return childModel;
    }

    public void setChildModel(List<ChildModel> childModel) {
        this.childModel = childModel;
    }

    /**
     * Static nested, so a child holds no reference to its parent; finding a child's parent means
     * searching the parents' childModel lists.
     */
    public static class ChildModel implements Serializable{

        private boolean isCheck=false;
        private String service_ability_id;
        private String service_ability_name;

        /**
         * The only constructor, so each child needs an id and a name at creation; its check flag
         * starts false.
         */
        public ChildModel(String service_ability_id, String service_ability_name) {
            this.service_ability_id = service_ability_id;
            this.service_ability_name = service_ability_name;
        }

        public String getService_ability_id() {
            return service_ability_id;
        }

        public void setService_ability_id(String service_ability_id) {
            this.service_ability_id = service_ability_id;
        }

        public String getService_ability_name() {
            return service_ability_name;
        }

        public void setService_ability_name(String service_ability_name) {
            this.service_ability_name = service_ability_name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
