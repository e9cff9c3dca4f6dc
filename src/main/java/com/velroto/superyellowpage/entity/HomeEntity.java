/*
 * Bundles four raw public lists that callers fill directly; each stays null until assigned.
 */
package com.velroto.superyellowpage.entity;

import java.util.List;

public class HomeEntity {

	/**
	 * Raw types mean no element type is checked when adding.
	 */
	@SuppressWarnings("rawtypes")
	public List allCatList;
	@SuppressWarnings("rawtypes")
	public List hotCatList;
	@SuppressWarnings("rawtypes")
	public List serviceList;
	@SuppressWarnings("rawtypes")
	public List localsvcsList;
	
}
