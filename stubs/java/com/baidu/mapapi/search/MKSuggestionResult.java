// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.MKSuggestionResult. This stand-in never sends it
// (the app only names it in its MKSearchListener callbacks).
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
