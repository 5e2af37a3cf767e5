/*
 * Holds an area response: a city id and name, a list of areas that each carry their own shop-area
 * list, and a separate list of host shop areas. All inner classes are non-static, so each instance
 * belongs to an enclosing instance of the class that declares it.
 */
package com.pridenix.catemodule.entity;

import java.util.List;

public class AreaAndShopArea extends SinoBaseEntity {

	/**
	 * One host shop area; getParentareaId and setParentareId both read and write the field
	 * parentareId.
	 */
	public class HostShoparea{
		private String shopareaName;
		private String parentareId;
		private String shopareaId;
		public String getShopareaName() {
			return shopareaName;
		}
		public void setShopareaName(String shopareaName) {
			this.shopareaName = shopareaName;
		}
		public String getParentareaId() {
			return parentareId;
		}
		public void setParentareId(String parentareId) {
			this.parentareId = parentareId;
		}
		public String getShopareaId() {
			return shopareaId;
		}
		public void setShopareaId(String shopareaId) {
			this.shopareaId = shopareaId;
		}
	}
	
	private String father;
	private String cityId,city;
	
	/**
	 * Areas of the city; the list is stored and returned by reference and is null until set.
	 */
	private List<Area> data;
	/**
	 * Host shop areas kept apart from the per-area shop-area lists.
	 */
	private List<HostShoparea> hostShopareaList;
	private String id;
	public List<Area> getData() {
		return data;
	}
	public void setData(List<Area> areaList) {
		this.data = areaList;
	}
	public String getCity(){
		return city;
	}
	public void setCity(String city){
		this.city=city;
	}
	public String getCityId(){
		return cityId;
	}
	public void setCityId(String cityId){
		this.cityId=cityId;
	}
	public String getFather() {
		return father;
	}
	public void setFather(String father) {
		this.father = father;
	}
	
	public List<HostShoparea> getHostShopareaList() {
		return hostShopareaList;
	}
	public void setHostShopareaList(List<HostShoparea> hostShopareaList) {
		this.hostShopareaList = hostShopareaList;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * One area with its own id, city id and the shop areas nested under it.
	 */
	public class Area{
		private String area;
		private String father;
		private String cityId;
		private String areaId;
		private List<ShopArea> shopareaList;
		public String getArea() {
			return area;
		}
		public void setArea(String area) {
			this.area = area;
		}
		public String getAreaId() {
			return areaId;
		}
		public void setAreaId(String areaId) {
			this.areaId = areaId;
		}
		public String getFather() {
			return father;
		}
		public void setFather(String father) {
			this.father = father;
		}
		public String getCityId(){
			return cityId;
		}
		/**
		 * The parameter named id is stored as this area's cityId.
		 */
		public void setCityId(String id){
			this.cityId=id;
		}
		public List<ShopArea> getShopareaList() {
			return shopareaList;
		}
		public void setShopareaList(List<ShopArea> shopareaList) {
			this.shopareaList = shopareaList;
		}
		/**
		 * Shop area nested under an Area; creating one requires an existing Area instance.
		 */
		public class ShopArea{
			private String shopareaId;
			private String shopareaName;
			public String getShopareaId() {
				return shopareaId;
			}
			public void setShopareaId(String shopareaId) {
				this.shopareaId = shopareaId;
			}
			public String getShopareaName() {
				return shopareaName;
			}
			public void setShopareaName(String shopareaName) {
				this.shopareaName = shopareaName;
			}
		}
	}
	
}
