package com.velroto.superyellowpage.entity;

import java.util.List;

/**
 * keyword and the raw list stay null until set, and the setter keeps the caller's list.
 */
public class Suggestion {

	private String keyword;
	
	@SuppressWarnings("rawtypes")
	private List suggestionList;
	
	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@SuppressWarnings("rawtypes")
	public List getSuggestionList() {
		return suggestionList;
	}

	@SuppressWarnings("rawtypes")
	public void setSuggestionList(List suggestionList) {
		this.suggestionList = suggestionList;
	}
	
}
