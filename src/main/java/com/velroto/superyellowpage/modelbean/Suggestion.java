package com.velroto.superyellowpage.modelbean;

import java.util.List;

/**
 * keyword and the list stay null until set, and the setter keeps the caller's list.
 */
public class Suggestion {

	private String keyword;
	
	private List<String> suggestionList;
	
	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public List<String> getSuggestionList() {
		return suggestionList;
	}

	public void setSuggestionList(List<String> suggestionList) {
		this.suggestionList = suggestionList;
	}
	
}
