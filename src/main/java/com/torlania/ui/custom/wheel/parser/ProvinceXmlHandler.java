/*
 * Builds a province, city and district tree from SAX start-element events only. A province tag
 * appends a new Province to the result, a city joins the latest province, and a district joins the
 * latest city. Nesting is tracked through the two current fields, so a document must open a
 * province before its cities and a city before its districts. Read getProvinceList after parsing
 * ends.
 */
package com.torlania.ui.custom.wheel.parser;

import com.torlania.ui.custom.wheel.model.City;
import com.torlania.ui.custom.wheel.model.District;
import com.torlania.ui.custom.wheel.model.Province;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析assets/province_data.xml:
 * &lt;province name&gt;&lt;city name&gt;&lt;district name zipcode/&gt;
 */
public class ProvinceXmlHandler extends DefaultHandler {

	private final List<Province> provinceList = new ArrayList<Province>();
	private Province province;
	private City city;

	public List<Province> getProvinceList() {
		return provinceList;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Parsers that are not namespace-aware may leave localName empty, so the qualified name is
		// used in that case.
		String tag = localName == null || localName.length() == 0 ? qName : localName;
		if ("province".equals(tag)) {
			province = new Province(attributes.getValue("name"));
			provinceList.add(province);
		} else if ("city".equals(tag)) {
			city = new City(attributes.getValue("name"));
			province.getCityList().add(city);
		} else if ("district".equals(tag)) {
			city.getDistrictList().add(new District(attributes.getValue("name"), attributes.getValue("zipcode")));
		}
	}
}
