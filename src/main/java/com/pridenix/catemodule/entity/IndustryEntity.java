/*
 * Holds an industry classification tree two levels deep: top-level entries with a name, id and
 * parent id, each holding child entries with the same three fields. Inner classes are non-static,
 * so each child instance needs an enclosing IndustryData instance.
 */
package com.pridenix.catemodule.entity;

import java.util.List;

public class IndustryEntity extends SinoBaseEntity {
	
	/**
	 * Top-level classifications; the list is null until set.
	 */
	private List<IndustryData> industryClassifyList;


	public List<IndustryData> getIndustryClassifyList() {
		return industryClassifyList;
	}

	public void setIndustryClassifyList(List<IndustryData> industryClassifyList) {
		this.industryClassifyList = industryClassifyList;
	}
	
	
	
	/**
	 * A top-level classification; parentId links it to its parent by id.
	 */
	public class IndustryData{
		private String industryClassifyName;
		private String industryClassifyId;
		private String parentId;
		/**
		 * Children of this classification, one level down; each child has no list of its own, so
		 * the tree stops there.
		 */
		private List<ChildList> childList;
		
		

		public List<ChildList> getChildList() {
			return childList;
		}
		public void setChildList(List<ChildList> childList) {
			this.childList = childList;
		}
		public String getIndustryClassifyId() {
			return industryClassifyId;
		}
		public void setIndustryClassifyId(String industryClassifyId) {
			this.industryClassifyId = industryClassifyId;
		}
		public String getIndustryClassifyName() {
			return industryClassifyName;
		}
		public void setIndustryClassifyName(String industryClassifyName) {
			this.industryClassifyName = industryClassifyName;
		}
		public String getParentId() {
			return parentId;
		}
		public void setParentId(String parentId) {
			this.parentId = parentId;
		}
		
		/**
		 * A child classification with the same name, id and parentId fields as its parent entry.
		 */
		public class ChildList{
			private String industryClassifyName;
			private String industryClassifyId;
			private String parentId;
			public String getIndustryClassifyId() {
				return industryClassifyId;
			}
			public void setIndustryClassifyId(String industryClassifyId) {
				this.industryClassifyId = industryClassifyId;
			}
			public String getIndustryClassifyName() {
				return industryClassifyName;
			}
			public void setIndustryClassifyName(String industryClassifyName) {
				this.industryClassifyName = industryClassifyName;
			}
			public String getParentId() {
				return parentId;
			}
			public void setParentId(String parentId) {
				this.parentId = parentId;
			}
		}
	}

}
