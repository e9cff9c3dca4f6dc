package com.velroto.superyellowpage.utils;

public class ShuoMClickableSpan {
}
