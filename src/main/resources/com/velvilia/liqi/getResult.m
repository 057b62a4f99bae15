function [x, val] = getResult(earnings, prices, ratio, classes, money)
% Units x >= 0 of each product that maximize val = earnings*x, spending at most
% money, and at most ratio(j)*money on asset class j. Text is read as numbers.
if ischar(earnings), earnings = str2num(earnings); end
if ischar(prices), prices = str2num(prices); end
if ischar(ratio), ratio = str2num(ratio); end
if ischar(classes), classes = str2num(classes); end
if ischar(money), money = str2num(money); end
A = [prices; classes' * diag(prices)];
b = [money; ratio(:) * money];
x = linprog(-earnings(:), A, b, [], [], zeros(numel(earnings), 1), []);
val = earnings * x;
end
