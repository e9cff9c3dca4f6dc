package com.velroto.superyellowpage;

/**
 * PkgDecoderApi under the name PkgDecoderApiImpl implements.
 */
public interface FileDecoderApi extends PkgDecoderApi {
}
